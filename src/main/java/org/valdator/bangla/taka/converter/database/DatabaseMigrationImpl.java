package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the schema steps. Before a step runs, the steps before it run first when the database
 * is older than the version this step starts from, so one call to the newest step brings any old
 * database up to date.
 */
public abstract class DatabaseMigrationImpl implements DatabaseMigration {

    protected void prepareMigration(SQLiteDatabase db, int oldVersion) {
        DatabaseMigration previousMigration = getPreviousMigration();
        if (previousMigration != null && oldVersion < getTargetVersion()) {
            previousMigration.applyMigration(db, oldVersion);
        }
    }
}
