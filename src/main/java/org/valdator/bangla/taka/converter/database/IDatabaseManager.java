/*
 * Declares the storage operations for users, records and record types. It offers synchronous
 * lookups, inserts, updates and deletes, plus asynchronous queries that report through the nested
 * single-method listener interfaces. The asynchronous filtered-record calls take a from and to
 * Calendar and a RecordFilter. Their callbacks receive those same values back with the records or
 * the RecordStatistics, so a caller can match a result to the request that produced it.
 */
package org.valdator.bangla.taka.converter.database;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.data.RecordStatistics;
import org.valdator.bangla.taka.converter.data.RecordTypes;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;
import org.valdator.bangla.taka.converter.database.dao.DBRecordType;
import org.valdator.bangla.taka.converter.database.dao.DBUser;

public interface IDatabaseManager {
    ArrayList<DBUser> listUsers();

    DBRecord insertOrUpdateRecord(DBRecord record);

    DBRecord getRecordByInsertDate(Long insertDate);

    DBUser insertUser(DBUser user);

    boolean deleteUserById(Long id);

    void updateUser(DBUser user);

    void deleteRecordsByUserId(Long userId);

    DBUser getUserByName(String userName);

    List<DBRecordType> getRecordTypes();

    /**
     * Here the name resolves to the nested IDatabaseManager.DBRecordTypeListener, not the
     * top-level IDatabaseManager$DBRecordTypeListener, and Java treats the two as unrelated types.
     */
    void getRecordTypesAsynchronously(DBRecordTypeListener listener);

    DBRecordType getRecordType(Long recordTypeId);

    void insertOrUpdateRecordType(DBRecordType recordType);

    void getFilteredRecordsAsynchronously(final Calendar calFrom, final Calendar calTo,
                                                 final RecordFilter filter, GetFilteredRecordsListener listener);

    void getFilteredRecordsWithStatisticsAsynchronously(final Calendar calFrom, final Calendar calTo,
                                                        final RecordFilter filter, final RecordTypes recordTypes, GetFilteredRecordsWithStatistics listener);

    /**
     * Synchronous counterpart of getFilteredRecordsAsynchronously, taking the same range and
     * filter.
     */
    List<DBRecord> getFilteredRecords(Calendar calFrom, Calendar calTo, RecordFilter filter);

    void deleteRecord(DBRecord record);

    DBRecordType getRecordTypeByName(String recordTypeName);

    void deleteRecordType(DBRecordType recordType, DBRecordType replaceWithRecordType2);

    void deleteRecordsByRecordTypeId(Long recordTypeId);

    /**
     * Each nested listener declares a single method, so a lambda can implement it.
     */
    interface DBRecordTypeListener {
        void onRecordTypesLoadedFromDatabase(List<DBRecordType> recordTypes);
    }

    interface GetFilteredRecordsListener {
        void onFilteredRecordsLoaded(final Calendar calFrom,
                                     final Calendar calTil,
                                     final List<DBRecord> records,
                                     final RecordFilter filter);
    }

    interface GetFilteredRecordsWithStatistics {
        void onFilteredRecordsWithStatisticsLoaded(final Calendar calFrom,
                                                   final Calendar calTil,
                                                   final RecordStatistics recordStatistics,
                                                   final RecordFilter filter);
    }
}
