/*
 * Callback that receives RecordStatistics computed for a Calendar range and RecordFilter, with
 * both passed back alongside. Distinct from the nested
 * IDatabaseManager.GetFilteredRecordsWithStatistics, although the method is identical.
 */
package org.valdator.bangla.taka.converter.database;

import java.util.Calendar;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.data.RecordStatistics;

public interface IDatabaseManager$GetFilteredRecordsWithStatistics {
    void onFilteredRecordsWithStatisticsLoaded(final Calendar calFrom,
                                               final Calendar calTil,
                                               final RecordStatistics recordStatistics,
                                               final RecordFilter filter);
}
