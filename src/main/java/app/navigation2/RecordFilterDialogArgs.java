/*
 * Reads the record filter dialog's single RecordFilter argument from a Bundle and gives the result
 * value-based equality. fromBundle throws IllegalArgumentException when the key is absent or holds
 * null, and UnsupportedOperationException if RecordFilter is neither Parcelable nor Serializable.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.data.RecordFilter;

public class RecordFilterDialogArgs {
    private final HashMap values = new HashMap();

    private RecordFilterDialogArgs() {
    }

    public static RecordFilterDialogArgs fromBundle(Bundle bundle) {
        RecordFilterDialogArgs recordFilterDialogArgs = new RecordFilterDialogArgs();
        bundle.setClassLoader(RecordFilterDialogArgs.class.getClassLoader());
        if (bundle.containsKey("recordFilter")) {
            if (!Parcelable.class.isAssignableFrom(RecordFilter.class) && !Serializable.class.isAssignableFrom(RecordFilter.class)) {
                throw new UnsupportedOperationException(RecordFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns the stored object as is; another type under this key makes the
            // cast throw ClassCastException.
            RecordFilter recordFilter = (RecordFilter) bundle.get("recordFilter");
            // Unlike the date bounds, a null filter is rejected, so an instance built by
            // fromBundle always holds a non-null filter.
            if (recordFilter == null) {
                throw new IllegalArgumentException("Argument \"recordFilter\" is marked as non-null but was passed a null value.");
            }
            recordFilterDialogArgs.values.put("recordFilter", recordFilter);
            return recordFilterDialogArgs;
        }
        throw new IllegalArgumentException("Required argument \"recordFilter\" is missing and does not have an android:defaultValue");
    }

    public RecordFilter getRecordFilter() {
        return (RecordFilter) this.values.get("recordFilter");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecordFilterDialogArgs recordFilterDialogArgs = (RecordFilterDialogArgs) obj;
        if (this.values.containsKey("recordFilter") != recordFilterDialogArgs.values.containsKey("recordFilter")) {
            return false;
        }
        if (getRecordFilter() == null ? recordFilterDialogArgs.getRecordFilter() != null : !getRecordFilter().equals(recordFilterDialogArgs.getRecordFilter())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For a non-null filter this is 31 plus the filter's own hash; the 0 applies only to a
        // null filter.
        return 31 + (getRecordFilter() != null ? getRecordFilter().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecordFilterDialogArgs{recordFilter=" + getRecordFilter() + "}";
    }
}
