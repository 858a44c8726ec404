/*
 * Schema step that adds a non-null integer IS_DELETED column, defaulting to 0, to the DBRECORD
 * table, so existing rows read as 0. It calls the base class's prepareMigration first and returns
 * 2 as the migrated version. getTargetVersion gives 1, and no earlier migration precedes it.
 */
package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

import logging.Logger;

public class DatabaseMigrateFromV1toV2 extends DatabaseMigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase database, int oldVersion) {
        prepareMigration(database, oldVersion);
        Logger.info("DatabaseMigrateFromV1ToV2 -> executing");
        database.execSQL("ALTER TABLE DBRECORD ADD IS_DELETED INTEGER NOT NULL default 0;");
        Logger.info("DatabaseMigrateFromV1ToV2 -> ALTER TABLE DBRECORD ADD IS_DELETED INTEGER NOT NULL default 0;");
        // update version of db to 2
        return getMigratedVersion();
    }

    @Override
    public int getMigratedVersion() {
        return 2;
    }

    @Override
    public DatabaseMigration getPreviousMigration() {
        return null;
    }

    @Override
    public int getTargetVersion() {
        return 1;
    }

}
