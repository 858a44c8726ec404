/*
 * Holds a caller code, a day, month and year, and optional min and max Calendar bounds as
 * arguments for the navigation action R.id.action_nav_record_filter_to_nav_date_dialog.
 * ActionNavRecordFilterToNavDateDialogDirections calls the package-private constructor, which puts
 * all values into one untyped map. getArguments turns the map into a Bundle for NavController, and
 * the getters, equals, hashCode and toString read the same map.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * The type Action nav record filter to nav date dialog.
 */
public class ActionNavRecordFilterToNavDateDialog implements NavDirections {
  /**
   * The Arguments.
   */
  private final HashMap arguments = new HashMap();
  
  /**
   * Reachable only from this package. Every key is stored, including null bounds, so every later
   * containsKey test holds for an object made here.
   */
  ActionNavRecordFilterToNavDateDialog(
          int caller,
          int day,
          int month,
          int year,
          Calendar minDate,
          Calendar maxDate) {
    arguments.put("caller", caller);
    arguments.put("day", day);
    arguments.put("month", month);
    arguments.put("year", year);
    arguments.put("minDate", minDate);
    // A null max bound is kept as an explicit null entry, which keeps the key present.
    arguments.put("maxDate", maxDate);
  }
  
  @NonNull
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    ActionNavRecordFilterToNavDateDialog __this = this;
    // Each present key is copied under its own name. The int fields use putInt, so a receiver
    // reads them back with getInt.
    Bundle __result = new Bundle();
    if (__this.arguments.containsKey("caller")) {
      int caller = (int) __this.arguments.get("caller");
      __result.putInt("caller", caller);
    }
    if (__this.arguments.containsKey("day")) {
      int day = (int) __this.arguments.get("day");
      __result.putInt("day", day);
    }
    if (__this.arguments.containsKey("month")) {
      int month = (int) __this.arguments.get("month");
      __result.putInt("month", month);
    }
    if (__this.arguments.containsKey("year")) {
      int year = (int) __this.arguments.get("year");
      __result.putInt("year", year);
    }
    if (__this.arguments.containsKey("minDate")) {
      Calendar minDate = (Calendar) __this.arguments.get("minDate");
      // Calendar is Serializable and not Parcelable, so a non-null bound takes the putSerializable
      // branch and a null bound is written as a null Parcelable. The key exists in the Bundle in
      // both cases.
      if (
              Parcelable.class.isAssignableFrom(Calendar.class) || minDate == null
      ) {
        __result.putParcelable("minDate", (Parcelable) Parcelable.class.cast(minDate));
      } else if (Serializable.class.isAssignableFrom(Calendar.class)) {
        __result.putSerializable("minDate",
                (Serializable) Serializable.class.cast(minDate));
      } else {
        throw new UnsupportedOperationException(Calendar.class.getName() +
                " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (__this.arguments.containsKey("maxDate")) {
      Calendar maxDate = (Calendar) __this.arguments.get("maxDate");
      if (
              Parcelable.class.isAssignableFrom(Calendar.class) || maxDate == null
      ) {
        __result.putParcelable("maxDate", (Parcelable) Parcelable.class.cast(maxDate));
      } else if (Serializable.class.isAssignableFrom(Calendar.class)) {
        __result.putSerializable("maxDate",
                (Serializable) Serializable.class.cast(maxDate));
      } else {
        throw new UnsupportedOperationException(Calendar.class.getName() +
                " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }
  
  @Override
  public int getActionId() {
    // Names the navigation graph action these arguments travel with, and it also takes part in
    // equals and hashCode.
    return R.id.action_nav_record_filter_to_nav_date_dialog;
  }
  
  /**
   * Gets caller.
   *
   * @return the caller
   */
  @SuppressWarnings("unchecked")
  public int getCaller() {
    // Unboxing a missing key's null would throw NullPointerException. The constructor always
    // stores this key, so an instance built there never hits that case.
    return (int) arguments.get("caller");
  }
  
  /**
   * Gets day.
   *
   * @return the day
   */
  @SuppressWarnings("unchecked")
  public int getDay() {
    return (int) arguments.get("day");
  }
  
  /**
   * Gets month.
   *
   * @return the month
   */
  @SuppressWarnings("unchecked")
  public int getMonth() {
    return (int) arguments.get("month");
  }
  
  /**
   * Gets year.
   *
   * @return the year
   */
  @SuppressWarnings("unchecked")
  public int getYear() {
    return (int) arguments.get("year");
  }
  
  /**
   * Gets min date.
   *
   * @return the min date
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public Calendar getMinDate() {
    // Hands back the stored Calendar reference itself, so outside edits to it show up in later
    // equals and hashCode results.
    return (Calendar) arguments.get("minDate");
  }
  
  /**
   * Gets max date.
   *
   * @return the max date
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public Calendar getMaxDate() {
    return (Calendar) arguments.get("maxDate");
  }
  
  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    // Exact class match is required, so a subclass instance is never equal to an instance of this
    // class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    
    ActionNavRecordFilterToNavDateDialog that = (ActionNavRecordFilterToNavDateDialog) object;
    
    // Each key's presence is compared before its value. For two instances from the constructor,
    // all presence checks match.
    if (arguments.containsKey("caller") != that.arguments.containsKey("caller")) {
      return false;
    }
    if (getCaller() != that.getCaller()) {
      return false;
    }
    if (arguments.containsKey("day") != that.arguments.containsKey("day")) {
      return false;
    }
    if (getDay() != that.getDay()) {
      return false;
    }
    if (arguments.containsKey("month") != that.arguments.containsKey("month")) {
      return false;
    }
    if (getMonth() != that.getMonth()) {
      return false;
    }
    if (arguments.containsKey("year") != that.arguments.containsKey("year")) {
      return false;
    }
    if (getYear() != that.getYear()) {
      return false;
    }
    if (arguments.containsKey("minDate") != that.arguments.containsKey("minDate")) {
      return false;
    }
    // Treats two null bounds as equal and a null against a set bound as unequal. Otherwise it uses
    // Calendar.equals.
    if (getMinDate() != null ? !getMinDate().equals(that.getMinDate()) : that.getMinDate() != null) {
      return false;
    }
    if (arguments.containsKey("maxDate") != that.arguments.containsKey("maxDate")) {
      return false;
    }
    if (getMaxDate() != null ? !getMaxDate().equals(that.getMaxDate()) : that.getMaxDate() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Combines fields with multiplier 31, and int overflow simply wraps. Example: caller 2 gives
    // 31*1+2=33, and day 4 then gives 33*31+4=1027.
    int result = 1;
    result = 31 * result + getCaller();
    result = 31 * result + getDay();
    result = 31 * result + getMonth();
    result = 31 * result + getYear();
    result = 31 * result + (getMinDate() != null ? getMinDate().hashCode() : 0);
    result = 31 * result + (getMaxDate() != null ? getMaxDate().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }
  
  @Override
  public String toString() {
    // Null bounds appear as "null" in the text.
    return "ActionNavRecordFilterToNavDateDialog(actionId=" + getActionId() + "){" +
            "caller=" + getCaller() +
            ", day=" + getDay() +
            ", month=" + getMonth() +
            ", year=" + getYear() +
            ", minDate=" + getMinDate() +
            ", maxDate=" + getMaxDate() +
            "}";
  }
}
