/*
 * Reads the single required argument, a RecordFilter under "recordFilter", out of a Bundle and
 * keeps it in a map. fromBundle is the only way to get an instance, because the constructor is
 * private. It returns an object holding a non-null filter or else throws, and the getter, equals,
 * hashCode and toString all read that stored value.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.data.RecordFilter;

/**
 * The type Export record dialog args.
 */
public class ExportRecordDialogArgs {
  /**
   * The Arguments.
   */
  private final HashMap arguments = new HashMap();
  
  private ExportRecordDialogArgs() {
  }
  
  /**
   * From bundle export record dialog args.
   *
   * @param bundle the bundle
   * @return the export record dialog args
   */
  @SuppressWarnings("unchecked")
  public static ExportRecordDialogArgs fromBundle(@NonNull Bundle bundle) {
    ExportRecordDialogArgs __result = new ExportRecordDialogArgs();
    // Sets the class loader before reading, so the Bundle can rebuild the app's RecordFilter class
    // when it unparcels its contents.
    bundle.setClassLoader(ExportRecordDialogArgs.class.getClassLoader());
    if (bundle.containsKey("recordFilter")) {
      // Refuses a type that can be carried in a Bundle neither as Parcelable nor as Serializable.
      if (
              !Parcelable.class.isAssignableFrom(RecordFilter.class) &&
                      !Serializable.class.isAssignableFrom(RecordFilter.class)
      ) {
        throw new UnsupportedOperationException(RecordFilter.class.getName() +
                " must implement Parcelable or Serializable or must be an Enum.");
      }
      RecordFilter recordFilter =
              (RecordFilter) bundle.get("recordFilter");
      // A key that is present but null is rejected the same way as a missing key. As a result,
      // getRecordFilter never returns null for an object built here.
      if (recordFilter == null) {
        throw new IllegalArgumentException(
                "Argument \"recordFilter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recordFilter", recordFilter);
    } else {
      throw new IllegalArgumentException(
              "Required argument \"recordFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }
  
  /**
   * Gets record filter.
   *
   * @return the record filter
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public RecordFilter getRecordFilter() {
    return (RecordFilter) arguments.get("recordFilter");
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
    
    ExportRecordDialogArgs that = (ExportRecordDialogArgs) object;
    
    if (arguments.containsKey("recordFilter") != that.arguments.containsKey("recordFilter")) {
      return false;
    }
    if (getRecordFilter() != null
            ? !getRecordFilter().equals(that.getRecordFilter())
            : that.getRecordFilter() != null) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = 1;
    // Example: a filter whose hash is h gives 31*1+h = 31+h.
    result = 31 * result + (getRecordFilter() != null ? getRecordFilter().hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    return "ExportRecordDialogArgs{" +
            "recordFilter=" + getRecordFilter() +
            "}";
  }
}
