package app.navigation2;

import java.util.Calendar;

import org.valdator.bangla.taka.converter.data.RecordFilter;

/**
 * Receives either a chosen filter, or day, month, year with two Calendar bounds.
 */
public interface RecordFilterListener {
    void onRecordFilterSet(RecordFilter recordFilter);

    void onDateRangeSelected(int day, int month, int year, Calendar calendar0, Calendar calendar1);
}
