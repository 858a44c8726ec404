package app.navigation2;

import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * The interface Date range listener.
 */
public interface DateRangeListener {
    
    /**
     * On dates chosen.
     *
     * @param day     the day
     * @param month   the month
     * @param year    the year
     * @param minDate the min date
     * @param maxDate the max date
     */
    void onDatesChosen(
        int day,
        int month,
        int year,
        @Nullable Calendar minDate,
        @Nullable Calendar maxDate);
    
    /**
     * On toggle changed.
     *
     * @param minEnabled the min enabled
     * @param caller     the caller
     */
    void onToggleChanged(boolean minEnabled, int caller);
}
