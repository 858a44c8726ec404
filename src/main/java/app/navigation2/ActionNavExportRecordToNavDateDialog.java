/*
 * Packages six navigation arguments, a caller code, a day, month and year, and optional lower and
 * upper Calendar bounds, for the action whose id is
 * R.id.action_nav_export_record_to_nav_date_dialog. ActionNavExportRecordToNavDateDialogDirections
 * calls the package-private constructor, which stores every value in one untyped map. getArguments
 * copies those values into a Bundle for NavController, and the typed getters, equals, hashCode and
 * toString all read back from that same map.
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
 * The type Action nav export record to nav date dialog.
 */
public class ActionNavExportRecordToNavDateDialog implements NavDirections {
    /**
     * The Arguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only code in this package can call this constructor. All six keys are put here, even when a
     * bound is null, so every containsKey check later in the class is true for an object built
     * this way. The ints are stored boxed as Integer.
     */
    ActionNavExportRecordToNavDateDialog(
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
        // A null bound is stored as a null value under its key rather than left out, so
        // getArguments still writes the key.
        arguments.put("minDate", minDate);
        arguments.put("maxDate", maxDate);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        ActionNavExportRecordToNavDateDialog __this = this;
        // Copies only keys present in the map, under the same names. A reader can then fetch the
        // ints with getInt("day") and the like.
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
            // java.util.Calendar implements Serializable but not Parcelable. A non-null bound
            // therefore goes to putSerializable, while a null bound goes through putParcelable as
            // a null entry; either way the key ends up in the Bundle.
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
        // This id picks the action in the navigation graph that receives these arguments, and
        // equals and hashCode compare it as well.
        return R.id.action_nav_export_record_to_nav_date_dialog;
    }

    /**
     * Gets caller.
     *
     * @return the caller
     */
    @SuppressWarnings("unchecked")
    public int getCaller() {
        // Unboxes the stored Integer. This depends on the constructor having put the key, since a
        // missing key yields null and unboxing null throws NullPointerException.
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
        // Returns the Calendar reference held in the map, so changing it later also changes what
        // equals, hashCode and toString report.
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
        // Compares getClass rather than using instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNavExportRecordToNavDateDialog that =
            (ActionNavExportRecordToNavDateDialog) object;
        // For each key, presence is compared before value. Because the constructor fills all six
        // keys, the presence checks pass for any two instances.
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
        // Null-safe: two null bounds are equal, while one null and one set bound are not. Two
        // non-null bounds are compared with Calendar.equals.
        if (getMinDate() != null
            ? !getMinDate().equals(that.getMinDate())
            : that.getMinDate() != null) {
            return false;
        }
        if (arguments.containsKey("maxDate") != that.arguments.containsKey("maxDate")) {
            return false;
        }
        if (getMaxDate() != null
            ? !getMaxDate().equals(that.getMaxDate())
            : that.getMaxDate() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares using multiplier 31 and lets int overflow wrap,
        // which keeps equal objects hashing alike. Example: caller 0 and day 1 give 31*1+0=31,
        // then 31*31+1=962, and the remaining fields continue from there.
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
        // A null bound prints as "null" through string concatenation.
        return "ActionNavExportRecordToNavDateDialog(actionId=" + getActionId() + "){" +
            "caller=" + getCaller() +
            ", day=" + getDay() +
            ", month=" + getMonth() +
            ", year=" + getYear() +
            ", minDate=" + getMinDate() +
            ", maxDate=" + getMaxDate() +
            "}";
    }
}
