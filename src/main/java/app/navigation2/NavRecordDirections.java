/*
 * Static factories for navigation actions leaving the record screen: two argument-free actions, to
 * the account and record-types destinations, and a date-dialog action carrying six arguments.
 */
package app.navigation2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.Calendar;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class NavRecordDirections {
    public static NavDirections toAccountAction() {
        return new ActionOnlyNavDirections(R.id.action_nav_record_to_nav_account);
    }

    public static NavDirections toRecordTypesAction() {
        return new ActionOnlyNavDirections(R.id.action_nav_record_to_nav_record_types);
    }

    /**
     * Passes the values through unchecked; either Calendar may be null and is carried as given.
     */
    public static NavRecordToDateDialogAction toDateDialog(int caller, int day, int month, int year, Calendar minDate, Calendar maxDate) {
        return new NavRecordToDateDialogAction(caller, day, month, year, minDate, maxDate);
    }
}
