package app.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * The type Action nav export record to nav date dialog directions.
 */
public abstract class ActionNavExportRecordToNavDateDialogDirections {

    /**
     * Action nav export record to nav date dialog action direction.
     *
     * @param caller  the caller
     * @param day     the day
     * @param month   the month
     * @param year    the year
     * @param minDate the min date
     * @param maxDate the max date
     * @return the action direction
     */
    @NonNull
    public static ActionNavExportRecordToNavDateDialog actionNavExportRecordToNavDateDialog(
        int caller,
        int day,
        int month,
        int year,
        @Nullable Calendar minDate,
        @Nullable Calendar maxDate) {
        // Public factory for the action. Null dates are allowed and are stored as null.
        return new ActionNavExportRecordToNavDateDialog(caller, day, month, year, minDate, maxDate);
    }
}
