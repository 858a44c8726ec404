/*
 * Carries the RecordFilter for the action from the bookkeeper screen to the record filter
 * destination. The filter must be non-null at construction. getArguments writes it into a Bundle
 * under "recordFilter", and equality and hashing depend on both the filter and the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.data.RecordFilter;

public class RecordFilterNavArgs implements NavDirections {
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  RecordFilterNavArgs(RecordFilter recordFilter) {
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
      // The choice depends on RecordFilter's class, not on the object, so every filter uses the
      // same storage method. A class implementing both interfaces is written as Parcelable.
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
    // Uses the same argument type as ExportRecordNavArgs, but this action id leads to a different
    // destination.
    return R.id.action_nav_bookkeeper_to_nav_record_filter;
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
    RecordFilterNavArgs that = (RecordFilterNavArgs) object;
    if (this.values.containsKey("recordFilter") != that.values.containsKey("recordFilter")) {
      return false;
    }
    // Null-safe comparison through RecordFilter.equals, so two instances are equal exactly when
    // their filters are.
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
    // A filter hash of 1 gives 31 + 1 = 32, and then 32 * 31 + action id = 992 + action id.
    result = 31 * result + (getRecordFilter() != null ? getRecordFilter().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBookkeeperToNavRecordFilter(actionId=" + getActionId() + "){"
        + "recordFilter=" + getRecordFilter()
        + "}";
  }
}
