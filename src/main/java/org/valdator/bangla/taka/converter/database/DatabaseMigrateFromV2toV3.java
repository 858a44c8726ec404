/*
 * Upgrades the schema from version 2 to 3 by adding three TEXT columns, FIRST_NAME, LAST_NAME and
 * SOCIAL_ID, to DBUSER, after the inherited prepareMigration has run. Existing rows get NULL in
 * each new column. The class reports 3 as the version it produces, 2 as the version it starts
 * from, and DatabaseMigrateFromV1toV2 as the step before it.
 */
package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

import logging.Logger;

public class DatabaseMigrateFromV2toV3 extends DatabaseMigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        prepareMigration(db, oldVersion);

        Logger.log("DatabaseMigrateFromV2toV3 -> executing");

        // SQLite rejects adding a column that already exists, so these statements can succeed only
        // once per database. If one throws, the log lines below are never written.
        db.execSQL("ALTER TABLE " + "DBUSER" + " ADD " + "FIRST_NAME" + " TEXT;");
        db.execSQL("ALTER TABLE " + "DBUSER" + " ADD " + "LAST_NAME" + " TEXT;");
        db.execSQL("ALTER TABLE " + "DBUSER" + " ADD " + "SOCIAL_ID" + " TEXT;");

        Logger.log("DatabaseMigrateFromV2toV3 -> " + "ALTER TABLE " + "DBUSER" + " ADD " + "FIRST_NAME" + " TEXT;");
        Logger.log("DatabaseMigrateFromV2toV3 -> " + "ALTER TABLE " + "DBUSER" + " ADD " + "LAST_NAME" + " TEXT;");
        Logger.log("DatabaseMigrateFromV2toV3 -> " + "ALTER TABLE " + "DBUSER" + " ADD " + "SOCIAL_ID" + " TEXT;");

        return getMigratedVersion();
    }

    @Override
    public int getMigratedVersion() {
        return 3;
    }

    @Override
    public int getTargetVersion() {
        return 2;
    }

    @Override
    public DatabaseMigration getPreviousMigration() {
        return new DatabaseMigrateFromV1toV2();
    }
}
