/*
 * Upgrades the schema from version 4 to 5 by adding SYNC_OBJECT_ID (TEXT) and INSERT_DATE
 * (INTEGER) to DBRECORD_TYPE, after the inherited prepareMigration runs; both columns are NULL in
 * existing rows. The class reports 5 as its result, 4 as its start and DatabaseMigrateFromV3toV4
 * as the preceding step.
 */
package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

import logging.Logger;

public class DatabaseMigrateFromV4toV5 extends DatabaseMigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        prepareMigration(db, oldVersion);

        Logger.log("DatabaseMigrateFromV4toV5 -> executing");

        db.execSQL("ALTER TABLE " + "DBRECORD_TYPE" + " ADD " + "SYNC_OBJECT_ID" + " TEXT;");
        db.execSQL("ALTER TABLE " + "DBRECORD_TYPE" + " ADD " + "INSERT_DATE" + " INTEGER;");

        Logger.log("DatabaseMigrateFromV4toV5 -> " + "ALTER TABLE " + "DBRECORD_TYPE" + " ADD " + "SYNC_OBJECT_ID" + " TEXT;");
        Logger.log("DatabaseMigrateFromV4toV5 -> " + "ALTER TABLE " + "DBRECORD_TYPE" + " ADD " + "INSERT_DATE" + " INTEGER;");
        // Returns 5 whatever oldVersion was passed in.
        return getMigratedVersion();
    }

    @Override
    public int getMigratedVersion() {
        return 5;
    }

    @Override
    public int getTargetVersion() {
        return 4;
    }

    @Override
    public DatabaseMigration getPreviousMigration() {
        return new DatabaseMigrateFromV3toV4();
    }
}
