/*
 * Single-method callback that receives the record types loaded from the database. It is a
 * different type from IDatabaseManager's nested listener.
 */
package org.valdator.bangla.taka.converter.database;

import java.util.List;

import org.valdator.bangla.taka.converter.database.dao.DBRecordType;

public interface IDatabaseManager$DBRecordTypeListener {
    void onRecordTypesLoadedFromDatabase(List<DBRecordType> recordTypes);
}
