/*
 * Rebuilds the date dialog's navigation arguments from a Bundle and exposes them through typed
 * getters. fromBundle requires caller, day, month, year, minDate and maxDate, checked in that
 * order, and throws IllegalArgumentException naming the first key that is absent. The values go
 * into a private HashMap that the getters, equals, hashCode and toString all read. The keys are
 * the ones NavRecordToDateDialogAction.getArguments writes, so both classes must use the same
 * names.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class DatePickerDialogArgs {
    /**
     * Keyed by argument name; ints are stored boxed as Integer and bounds as Calendar, and each
     * getter casts back to its type.
     */
    private final HashMap values = new HashMap();

    /**
     * Private, so instances come only from fromBundle, which returns one only after all six keys
     * were found.
     */
    private DatePickerDialogArgs() {
    }

    public static DatePickerDialogArgs fromBundle(Bundle bundle) {
        DatePickerDialogArgs datePickerDialogArgs = new DatePickerDialogArgs();
        // Set before any value is read, so the Bundle resolves stored objects with this app's
        // class loader.
        bundle.setClassLoader(DatePickerDialogArgs.class.getClassLoader());
        Calendar calendar;
        if (bundle.containsKey("caller")) {
            // getInt runs only after containsKey succeeds, because a missing int would otherwise
            // read silently as 0.
            datePickerDialogArgs.values.put("caller", Integer.valueOf(bundle.getInt("caller")));
            if (bundle.containsKey("day")) {
                datePickerDialogArgs.values.put("day", Integer.valueOf(bundle.getInt("day")));
                if (bundle.containsKey("month")) {
                    datePickerDialogArgs.values.put("month", Integer.valueOf(bundle.getInt("month")));
                    if (bundle.containsKey("year")) {
                        datePickerDialogArgs.values.put("year", Integer.valueOf(bundle.getInt("year")));
                        if (bundle.containsKey("minDate")) {
                            // Calendar implements Serializable, so this check passes and the value
                            // is read with bundle.get.
                            if (!Parcelable.class.isAssignableFrom(Calendar.class) && !Serializable.class.isAssignableFrom(Calendar.class)) {
                                throw new UnsupportedOperationException(Calendar.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                            }
                            // bundle.get returns whatever was stored, null included, so minDate
                            // may be null; a value of another type under this key makes the cast
                            // throw ClassCastException.
                            calendar = (Calendar) bundle.get("minDate");
                            datePickerDialogArgs.values.put("minDate", calendar);
                            if (bundle.containsKey("maxDate")) {
                                if (!Parcelable.class.isAssignableFrom(Calendar.class) && !Serializable.class.isAssignableFrom(Calendar.class)) {
                                    throw new UnsupportedOperationException(Calendar.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                }
                                calendar = (Calendar) bundle.get("maxDate");
                                datePickerDialogArgs.values.put("maxDate", calendar);
                                // This return is reached only when all six keys exist; every other
                                // branch throws.
                                return datePickerDialogArgs;
                            } else {
                                throw new IllegalArgumentException("Required argument \"maxDate\" is missing and does not have an android:defaultValue");
                            }
                        } else {
                            throw new IllegalArgumentException("Required argument \"minDate\" is missing and does not have an android:defaultValue");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"year\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"caller\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Unboxing relies on the key holding an Integer, which fromBundle ensures; a null there would
     * throw NullPointerException.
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

    /**
     * Returns null when the Bundle held a null under minDate; the same holds for maxDate.
     */
    public Calendar getMinDate() {
        return (Calendar) this.values.get("minDate");
    }

    public Calendar getMaxDate() {
        return (Calendar) this.values.get("maxDate");
    }

    /**
     * Compares key presence and then value for each argument in turn; Calendar bounds use
     * Calendar.equals, and two null bounds count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DatePickerDialogArgs datePickerDialogArgs = (DatePickerDialogArgs) obj;
        if (this.values.containsKey("caller") != datePickerDialogArgs.values.containsKey("caller") || getCaller() != datePickerDialogArgs.getCaller() || this.values.containsKey("day") != datePickerDialogArgs.values.containsKey("day") || getDay() != datePickerDialogArgs.getDay() || this.values.containsKey("month") != datePickerDialogArgs.values.containsKey("month") || getMonth() != datePickerDialogArgs.getMonth() || this.values.containsKey("year") != datePickerDialogArgs.values.containsKey("year") || getYear() != datePickerDialogArgs.getYear() || this.values.containsKey("minDate") != datePickerDialogArgs.values.containsKey("minDate")) {
            return false;
        }
        if (getMinDate() == null ? datePickerDialogArgs.getMinDate() != null : !getMinDate().equals(datePickerDialogArgs.getMinDate())) {
            return false;
        }
        if (this.values.containsKey("maxDate") != datePickerDialogArgs.values.containsKey("maxDate")) {
            return false;
        }
        if (getMaxDate() == null ? datePickerDialogArgs.getMaxDate() != null : !getMaxDate().equals(datePickerDialogArgs.getMaxDate())) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31, starting from caller + 31; e.g. caller 1, day 2, month
     * 3, year 4, both bounds null: ((((32*31+2)*31+3)*31+4)*31+0)*31+0 = 918073091.
     */
    @Override
    public int hashCode() {
        return (((((getCaller() + 31) * 31 + getDay()) * 31 + getMonth()) * 31 + getYear()) * 31
                + (getMinDate() != null ? getMinDate().hashCode() : 0)) * 31
                + (getMaxDate() != null ? getMaxDate().hashCode() : 0);
    }

    /**
     * The printed label is DatePickerDialogFragmentArgs, which differs from the class name.
     */
    @Override
    public String toString() {
        return "DatePickerDialogFragmentArgs{caller=" + getCaller() + ", day=" + getDay() + ", month=" + getMonth() + ", year=" + getYear() + ", minDate=" + getMinDate() + ", maxDate=" + getMaxDate() + "}";
    }
}
