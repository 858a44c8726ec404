package org.valdator.bangla.taka.converter.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Each implementation runs one schema step against an open database.
 */
public interface DatabaseMigration {
    /**
     * Migrates database from current version to targeted one
     */
    int applyMigration(SQLiteDatabase db, int oldVersion);

    int getMigratedVersion();

    int getTargetVersion();

    DatabaseMigration getPreviousMigration();
}
