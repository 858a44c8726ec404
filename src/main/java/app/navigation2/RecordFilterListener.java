package app.navigation2;

import java.util.Calendar;

import org.valdator.bangla.taka.converter.data.RecordFilter;

/**
 * Receives either a chosen filter, or year, month, day with two Calendar bounds.
 */
public interface RecordFilterListener {
    void onRecordFilterSet(RecordFilter recordFilter);

    void onDateRangeSelected(int year, int month, int day, Calendar calendar0, Calendar calendar1);
}
