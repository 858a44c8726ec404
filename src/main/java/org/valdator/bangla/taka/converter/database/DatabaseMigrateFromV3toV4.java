/*
 * Upgrades the schema from version 3 to 4 by adding a TEXT column, SYNC_OBJECT_ID, to DBRECORD,
 * left NULL in existing rows, after the inherited prepareMigration runs. The class reports 4 as
 * its result, 3 as its start and DatabaseMigrateFromV2toV3 as the preceding step.
 */
package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

import logging.Logger;

public class DatabaseMigrateFromV3toV4 extends DatabaseMigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        prepareMigration(db, oldVersion);

        Logger.log("DatabaseMigrateFromV3toV4 -> executing");

        db.execSQL("ALTER TABLE " + "DBRECORD" + " ADD " + "SYNC_OBJECT_ID" + " TEXT;");

        Logger.log("DatabaseMigrateFromV3toV4 -> " + "ALTER TABLE " + "DBRECORD" + " ADD " + "SYNC_OBJECT_ID" + " TEXT;");

        return getMigratedVersion();
    }

    @Override
    public int getMigratedVersion() {
        return 4;
    }

    @Override
    public int getTargetVersion() {
        return 3;
    }

    @Override
    public DatabaseMigration getPreviousMigration() {
        return new DatabaseMigrateFromV2toV3();
    }
}
