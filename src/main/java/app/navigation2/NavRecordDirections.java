package app.navigation2;

import app.navigation.ActionDirection;
import app.navigation.Directions;

import java.util.Calendar;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * Factories for actions leaving the record screen; only the date dialog action carries arguments.
 */
public abstract class NavRecordDirections {
    public static Directions toAccountAction() {
        return new ActionDirection(R.id.action_nav_record_to_nav_account);
    }

    public static Directions toRecordTypesAction() {
        return new ActionDirection(R.id.action_nav_record_to_nav_record_types);
    }

    /**
     * Arguments pass through unchanged; a null minDate or maxDate is written to the bundle as
     * null.
     */
    public static NavRecordToDateDialogAction toDateDialog(int caller, int day, int month, int year, Calendar minDate, Calendar maxDate) {
        return new NavRecordToDateDialogAction(caller, day, month, year, minDate, maxDate);
    }
}
