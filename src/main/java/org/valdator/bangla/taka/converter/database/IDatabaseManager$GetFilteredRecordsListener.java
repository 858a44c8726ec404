/*
 * Callback that receives records loaded for a Calendar range and RecordFilter, with that range and
 * filter passed back. Not interchangeable with the nested
 * IDatabaseManager.GetFilteredRecordsListener.
 */
package org.valdator.bangla.taka.converter.database;

import java.util.Calendar;
import java.util.List;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public interface IDatabaseManager$GetFilteredRecordsListener {
    void onFilteredRecordsLoaded(final Calendar calFrom,
                                 final Calendar calTil,
                                 final List<DBRecord> records,
                                 final RecordFilter filter);
}
