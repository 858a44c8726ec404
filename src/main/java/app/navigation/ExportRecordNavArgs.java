/*
 * Holds the RecordFilter passed along the action from the bookkeeper screen to the export-record
 * destination. A null filter is refused at construction, so the map always has its one entry.
 * getArguments writes that entry into a fresh Bundle on each call, and getRecordFilter reads it
 * back unchanged.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.data.RecordFilter;

public class ExportRecordNavArgs implements NavDirections {
  /**
   * String-keyed, untyped map shared by every accessor. The getters cast what they read back to
   * the expected type.
   */
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  ExportRecordNavArgs(RecordFilter recordFilter) {
    if (recordFilter == null) {
      throw new IllegalArgumentException("Argument \"recordFilter\" is marked as non-null but was passed a null value.");
    }
    this.values.put("recordFilter", recordFilter);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("recordFilter")) {
      RecordFilter recordFilter = (RecordFilter) this.values.get("recordFilter");
      // RecordFilter's own class decides the branch. The type must implement Parcelable or
      // Serializable, or getArguments throws UnsupportedOperationException on each call.
      if (Parcelable.class.isAssignableFrom(RecordFilter.class) || recordFilter == null) {
        __result.putParcelable("recordFilter", Parcelable.class.cast(recordFilter));
      } else if (Serializable.class.isAssignableFrom(RecordFilter.class)) {
        __result.putSerializable("recordFilter", Serializable.class.cast(recordFilter));
      } else {
        throw new UnsupportedOperationException(RecordFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_bookkeeper_to_nav_export_record;
  }

  @SuppressWarnings("unchecked")
  public RecordFilter getRecordFilter() {
    return (RecordFilter) this.values.get("recordFilter");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExportRecordNavArgs that = (ExportRecordNavArgs) object;
    // The key-presence check runs before the value check, so a map lacking the key never equals
    // one holding it, even when that value is null.
    if (this.values.containsKey("recordFilter") != that.values.containsKey("recordFilter")) {
      return false;
    }
    if (getRecordFilter() != null ? !getRecordFilter().equals(that.getRecordFilter()) : that.getRecordFilter() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A filter hashing to 0 gives 31 * 31 + action id = 961 + action id.
    result = 31 * result + (getRecordFilter() != null ? getRecordFilter().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBookkeeperToNavExportRecord(actionId=" + getActionId() + "){"
        + "recordFilter=" + getRecordFilter()
        + "}";
  }
}
