/*
 * Carries a database record plus two flags, editRecord and showDebitView, for the action from the
 * bookkeeper screen to the record screen. The constructor rejects a null record and boxes both
 * booleans into the map. getArguments writes the record as Parcelable or Serializable and the
 * flags with putBoolean. The getters, equals, hashCode and toString all read from that same map.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public class RecordNavArgs implements NavDirections {
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  RecordNavArgs(DBRecord record, boolean editRecord, boolean showDebitView) {
    if (record == null) {
      throw new IllegalArgumentException("Argument \"record\" is marked as non-null but was passed a null value.");
    }
    this.values.put("record", record);
    // The booleans are autoboxed into Boolean objects because the map holds only references.
    this.values.put("editRecord", editRecord);
    this.values.put("showDebitView", showDebitView);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("record")) {
      DBRecord record = (DBRecord) this.values.get("record");
      // The record's storage method follows DBRecord's declared type. A type implementing neither
      // interface makes this method throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(DBRecord.class) || record == null) {
        __result.putParcelable("record", Parcelable.class.cast(record));
      } else if (Serializable.class.isAssignableFrom(DBRecord.class)) {
        __result.putSerializable("record", Serializable.class.cast(record));
      } else {
        throw new UnsupportedOperationException(DBRecord.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (this.values.containsKey("editRecord")) {
      // Unboxes the Boolean stored by the constructor. A missing or null entry would throw
      // NullPointerException, but the constructor always stores one.
      boolean editRecord = (boolean) this.values.get("editRecord");
      __result.putBoolean("editRecord", editRecord);
    }
    if (this.values.containsKey("showDebitView")) {
      boolean showDebitView = (boolean) this.values.get("showDebitView");
      __result.putBoolean("showDebitView", showDebitView);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_bookkeeper_to_nav_record;
  }

  @SuppressWarnings("unchecked")
  public boolean isEditRecord() {
    // Unboxes in the same way and returns the flag given to the constructor.
    return (boolean) this.values.get("editRecord");
  }

  @SuppressWarnings("unchecked")
  public DBRecord getRecord() {
    return (DBRecord) this.values.get("record");
  }

  @SuppressWarnings("unchecked")
  public boolean isShowDebitView() {
    return (boolean) this.values.get("showDebitView");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecordNavArgs that = (RecordNavArgs) object;
    if (this.values.containsKey("record") != that.values.containsKey("record")) {
      return false;
    }
    if (getRecord() != null ? !getRecord().equals(that.getRecord()) : that.getRecord() != null) {
      return false;
    }
    if (this.values.containsKey("editRecord") != that.values.containsKey("editRecord")) {
      return false;
    }
    // The flags are compared as primitives after unboxing, so false and false are equal.
    if (isEditRecord() != that.isEditRecord()) {
      return false;
    }
    if (this.values.containsKey("showDebitView") != that.values.containsKey("showDebitView")) {
      return false;
    }
    if (isShowDebitView() != that.isShowDebitView()) {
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
    result = 31 * result + (getRecord() != null ? getRecord().hashCode() : 0);
    // Each boolean adds 1 or 0. A record hash of 4 with editRecord true and showDebitView false
    // gives ((31 + 4) * 31 + 1) * 31 + 0 = 33666, and the final step gives 1043646 + action id.
    result = 31 * result + (isEditRecord() ? 1 : 0);
    result = 31 * result + (isShowDebitView() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavBookkeeperToNavRecord(actionId=" + getActionId() + "){"
        + "record=" + getRecord()
        + ", editRecord=" + isEditRecord()
        + ", showDebitView=" + isShowDebitView()
        + "}";
  }
}
