/*
 * Rebuilds three required arguments from a Bundle: a DBRecord under "record", and two booleans,
 * "editRecord" and "showDebitView". fromBundle is the only creator, because the constructor is
 * private. It checks the keys in that order and throws at the first missing one, so any returned
 * object holds all three. The getters, equals, hashCode and toString read the stored values from
 * one map.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.database.dao.DBRecord;

/**
 * The type Record dialog args.
 */
public class RecordDialogArgs {
  /**
   * The Arguments.
   */
  private final HashMap arguments = new HashMap();
  
  private RecordDialogArgs() {
  }
  
  /**
   * From bundle record dialog args.
   * Required args:
   * * DBRecord record
   * * boolean editRecord
   * * boolean showDebitView
   *
   * @param bundle the bundle
   * @return the record dialog args
   */
  @NonNull
  public static RecordDialogArgs fromBundle(@NonNull Bundle bundle) {
    RecordDialogArgs __result = new RecordDialogArgs();
    // Sets the class loader first so the Bundle can recreate the app's DBRecord class while
    // unparceling.
    bundle.setClassLoader(RecordDialogArgs.class.getClassLoader());
    if (bundle.containsKey("record")) {
      // Refuses a record type that could be stored neither as Parcelable nor as Serializable.
      if (
              !Parcelable.class.isAssignableFrom(DBRecord.class) &&
                      !Serializable.class.isAssignableFrom(DBRecord.class)
      ) {
        throw new UnsupportedOperationException(DBRecord.class.getName() +
                " must implement Parcelable or Serializable or must be an Enum.");
      }
      DBRecord record =
              (DBRecord) bundle.get("record");
      // A present key holding null is refused, just like an absent one, so getRecord never returns
      // null for an object built here.
      if (record == null) {
        throw new IllegalArgumentException("Argument \"record\" is marked as non-null but " +
                "was passed a null value.");
      }
      __result.arguments.put("record", record);
    } else {
      throw new IllegalArgumentException("Required argument \"record\" is missing and " +
              "does not have an android:defaultValue");
    }
    if (bundle.containsKey("editRecord")) {
      // containsKey is checked first because getBoolean returns false for an absent key, which
      // would silently hide a missing argument.
      boolean editRecord = bundle.getBoolean("editRecord");
      __result.arguments.put("editRecord", editRecord);
    } else {
      throw new IllegalArgumentException("Required argument \"editRecord\" is missing and " +
              "does not have an android:defaultValue");
    }
    if (bundle.containsKey("showDebitView")) {
      boolean showDebitView = bundle.getBoolean("showDebitView");
      __result.arguments.put("showDebitView", showDebitView);
    } else {
      throw new IllegalArgumentException("Required argument \"showDebitView\" is missing and " +
              "does not have an android:defaultValue");
    }
    return __result;
  }
  
  /**
   * Gets record.
   *
   * @return the record
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public DBRecord getRecord() {
    return (DBRecord) arguments.get("record");
  }
  
  /**
   * Gets edit record.
   *
   * @return the edit record
   */
  @SuppressWarnings("unchecked")
  public boolean getEditRecord() {
    // Unboxes the stored Boolean, which fromBundle always puts before returning.
    return (boolean) arguments.get("editRecord");
  }
  
  /**
   * Gets show debit view.
   *
   * @return the show debit view
   */
  @SuppressWarnings("unchecked")
  public boolean getShowDebitView() {
    return (boolean) arguments.get("showDebitView");
  }
  
  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    
    RecordDialogArgs that = (RecordDialogArgs) object;
    
    if (arguments.containsKey("record") != that.arguments.containsKey("record")) {
      return false;
    }
    // An object from fromBundle always has a non-null record, so comparison goes through
    // DBRecord.equals.
    if (getRecord() != null ? !getRecord().equals(that.getRecord()) : that.getRecord() != null) {
      return false;
    }
    if (arguments.containsKey("editRecord") != that.arguments.containsKey("editRecord")) {
      return false;
    }
    if (getEditRecord() != that.getEditRecord()) {
      return false;
    }
    if (arguments.containsKey("showDebitView") != that.arguments.containsKey("showDebitView")) {
      return false;
    }
    if (getShowDebitView() != that.getShowDebitView()) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Booleans count as 1 or 0. Example: record hash h, editRecord true and showDebitView false
    // give ((31+h)*31+1)*31+0.
    int result = 1;
    result = 31 * result + (getRecord() != null ? getRecord().hashCode() : 0);
    result = 31 * result + (getEditRecord() ? 1 : 0);
    result = 31 * result + (getShowDebitView() ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // Shows the record through DBRecord's own toString.
    return "RecordDialogArgs{" +
            "record=" + getRecord() +
            ", editRecord=" + getEditRecord() +
            ", showDebitView=" + getShowDebitView() +
            "}";
  }
}
