package app.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * The type Action nav record filter to nav date dialog directions.
 */
public abstract class ActionNavRecordFilterToNavDateDialogDirections {
  
  /**
   * Action nav record filter to nav date dialog action direction.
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
  public static ActionNavRecordFilterToNavDateDialog actionNavRecordFilterToNavDateDialog(
          int caller,
          int day,
          int month,
          int year,
          @Nullable Calendar minDate,
          @Nullable Calendar maxDate) {
    // This is the public way to build the action. Null minDate or maxDate is passed on unchanged,
    // and all six values are stored.
    return new ActionNavRecordFilterToNavDateDialog(caller, day, month, year, minDate, maxDate);
  }
}
