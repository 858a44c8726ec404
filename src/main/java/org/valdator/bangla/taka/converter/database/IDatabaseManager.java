package org.valdator.bangla.taka.converter.database;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.data.RecordTypes;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;
import org.valdator.bangla.taka.converter.database.dao.DBRecordType;
import org.valdator.bangla.taka.converter.database.dao.DBUser;

/**
 * Storage operations for users, records and record types.
 */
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
     * Returns nothing. The record types arrive only through the listener.
     */
    void getRecordTypesAsynchronously(IDatabaseManager$DBRecordTypeListener listener);

    DBRecordType getRecordType(Long recordTypeId);

    void insertOrUpdateRecordType(DBRecordType recordType);

    /**
     * Results arrive only through the listener. The listener gets back the same range and filter,
     * so the caller can tell which request a result answers.
     */
    void getFilteredRecordsAsynchronously(final Calendar calFrom, final Calendar calTo,
                                                 final RecordFilter filter, IDatabaseManager$GetFilteredRecordsListener listener);

    void getFilteredRecordsWithStatisticsAsynchronously(final Calendar calFrom, final Calendar calTo,
                                                        final RecordFilter filter, final RecordTypes recordTypes, IDatabaseManager$GetFilteredRecordsWithStatistics listener);

    /**
     * Blocking form of the filtered query, returning the records directly.
     */
    List<DBRecord> getFilteredRecords(Calendar calFrom, Calendar calTo, RecordFilter filter);

    void deleteRecord(DBRecord record);

    DBRecordType getRecordTypeByName(String recordTypeName);

    void deleteRecordType(DBRecordType recordType, DBRecordType replaceWithRecordType2);

    void deleteRecordsByRecordTypeId(Long recordTypeId);
}
