/*
 * Navigation action from the record screen to the date dialog, carrying caller, day, month, year
 * and two Calendar bounds. The package-private constructor stores all six in a HashMap;
 * getArguments copies them into a Bundle under the keys that DatePickerDialogArgs.fromBundle
 * requires, so the dialog side can rebuild them. equals and hashCode cover the six values plus the
 * action id.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.valdator.bangla.taka.converter.activity.R;

public class NavRecordToDateDialogAction implements NavDirections {
    /**
     * Holds all six keys from construction on, as no other code writes to it, so the containsKey
     * checks in getArguments always pass.
     */
    private final HashMap values = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_nav_record_to_nav_date_dialog;
    }

    /**
     * Package-private; callers reach it through NavRecordDirections.toDateDialog. Null Calendar
     * arguments are stored as null.
     */
    NavRecordToDateDialogAction(int i10, int i11, int i12, int i13, Calendar calendar, Calendar calendar2) {
        this.values.put("caller", Integer.valueOf(i10));
        this.values.put("day", Integer.valueOf(i11));
        this.values.put("month", Integer.valueOf(i12));
        this.values.put("year", Integer.valueOf(i13));
        this.values.put("minDate", calendar);
        this.values.put("maxDate", calendar2);
    }

    /**
     * Unboxing relies on the Integer the constructor stored under this key.
     */
    public int getCaller() {
        return ((Integer) this.values.get("caller")).intValue();
    }

    public int getDay() {
        return ((Integer) this.values.get("day")).intValue();
    }

    public int getMonth() {
        return ((Integer) this.values.get("month")).intValue();
    }

    public int getYear() {
        return ((Integer) this.values.get("year")).intValue();
    }

    public Calendar getMinDate() {
        return (Calendar) this.values.get("minDate");
    }

    public Calendar getMaxDate() {
        return (Calendar) this.values.get("maxDate");
    }

    /**
     * Builds a new Bundle on each call; ints go through putInt and each Calendar through the
     * branch below.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("caller")) {
            bundle.putInt("caller", ((Integer) this.values.get("caller")).intValue());
        }
        if (this.values.containsKey("day")) {
            bundle.putInt("day", ((Integer) this.values.get("day")).intValue());
        }
        if (this.values.containsKey("month")) {
            bundle.putInt("month", ((Integer) this.values.get("month")).intValue());
        }
        if (this.values.containsKey("year")) {
            bundle.putInt("year", ((Integer) this.values.get("year")).intValue());
        }
        Calendar calendar;
        if (this.values.containsKey("minDate")) {
            calendar = (Calendar) this.values.get("minDate");
            // Calendar is not Parcelable, so this branch is taken: a non-null value goes through
            // putSerializable since Calendar is Serializable.
            if (!Parcelable.class.isAssignableFrom(Calendar.class)) {
                if (calendar != null) {
                    if (Serializable.class.isAssignableFrom(Calendar.class)) {
                        bundle.putSerializable("minDate", (Serializable) Serializable.class.cast(calendar));
                    } else {
                        throw new UnsupportedOperationException(Calendar.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    // Storing null still creates the key, which matters because fromBundle throws
                    // when minDate is absent; it reads the null back, so a null bound survives the
                    // round trip.
                    bundle.putParcelable("minDate", null);
                }
            } else {
                bundle.putParcelable("minDate", (Parcelable) Parcelable.class.cast(calendar));
            }
        }
        if (this.values.containsKey("maxDate")) {
            calendar = (Calendar) this.values.get("maxDate");
            // Same three-way choice as for minDate, with the same null handling.
            if (!Parcelable.class.isAssignableFrom(Calendar.class)) {
                if (calendar != null) {
                    if (Serializable.class.isAssignableFrom(Calendar.class)) {
                        bundle.putSerializable("maxDate", (Serializable) Serializable.class.cast(calendar));
                    } else {
                        throw new UnsupportedOperationException(Calendar.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("maxDate", null);
                }
            } else {
                bundle.putParcelable("maxDate", (Parcelable) Parcelable.class.cast(calendar));
            }
        }
        return bundle;
    }

    /**
     * Same per-argument comparison as DatePickerDialogArgs.equals, plus a final action-id check
     * that always holds, since getActionId returns a constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NavRecordToDateDialogAction actionNavRecordToNavDateDialog = (NavRecordToDateDialogAction) obj;
        if (this.values.containsKey("caller") != actionNavRecordToNavDateDialog.values.containsKey("caller") || getCaller() != actionNavRecordToNavDateDialog.getCaller() || this.values.containsKey("day") != actionNavRecordToNavDateDialog.values.containsKey("day") || getDay() != actionNavRecordToNavDateDialog.getDay() || this.values.containsKey("month") != actionNavRecordToNavDateDialog.values.containsKey("month") || getMonth() != actionNavRecordToNavDateDialog.getMonth() || this.values.containsKey("year") != actionNavRecordToNavDateDialog.values.containsKey("year") || getYear() != actionNavRecordToNavDateDialog.getYear() || this.values.containsKey("minDate") != actionNavRecordToNavDateDialog.values.containsKey("minDate")) {
            return false;
        }
        if (getMinDate() == null ? actionNavRecordToNavDateDialog.getMinDate() != null : !getMinDate().equals(actionNavRecordToNavDateDialog.getMinDate())) {
            return false;
        }
        if (this.values.containsKey("maxDate") != actionNavRecordToNavDateDialog.values.containsKey("maxDate")) {
            return false;
        }
        if (getMaxDate() == null ? actionNavRecordToNavDateDialog.getMaxDate() != null : !getMaxDate().equals(actionNavRecordToNavDateDialog.getMaxDate())) {
            return false;
        }
        return getActionId() == actionNavRecordToNavDateDialog.getActionId();
    }

    /**
     * The same fold as DatePickerDialogArgs.hashCode, extended by one more step: that result times
     * 31 plus the action id.
     */
    @Override
    public int hashCode() {
        return ((((((getCaller() + 31) * 31 + getDay()) * 31 + getMonth()) * 31 + getYear()) * 31
                + (getMinDate() != null ? getMinDate().hashCode() : 0)) * 31
                + (getMaxDate() != null ? getMaxDate().hashCode() : 0)) * 31 + getActionId();
    }

    /**
     * Prints the action id ahead of the argument values.
     */
    @Override
    public String toString() {
        return "ActionNavRecordToNavDateDialog(actionId=" + getActionId() + "){caller=" + getCaller() + ", day=" + getDay() + ", month=" + getMonth() + ", year=" + getYear() + ", minDate=" + getMinDate() + ", maxDate=" + getMaxDate() + "}";
    }
}
