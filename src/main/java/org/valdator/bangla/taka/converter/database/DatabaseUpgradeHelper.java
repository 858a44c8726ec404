/*
 * Connects the migration classes to the greenDAO open helper. When SQLite opens the file with a
 * lower stored version than the one requested, onUpgrade chooses the one migration whose end
 * version matches the new version and passes it the old version.
 */
package org.valdator.bangla.taka.converter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.valdator.bangla.taka.converter.database.dao.DaoMaster;

import logging.Logger;

public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {
    public DatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.log("DatabaseUpgradeHelper -> onUpgrade from " + oldVersion + " to " + newVersion);
        // Dispatch looks only at newVersion. For example, an upgrade from 2 to 5 constructs only
        // DatabaseMigrateFromV4toV5 and hands it oldVersion 2. A newVersion outside 2 to 5 matches
        // no case and changes nothing. The version that applyMigration returns is ignored.
        switch (newVersion) {
            case 2:
                DatabaseMigration migrationFromV1toV2 = new DatabaseMigrateFromV1toV2();
                migrationFromV1toV2.applyMigration(db, oldVersion);
                break;
            case 3:
                DatabaseMigration migrationFromV2toV3 = new DatabaseMigrateFromV2toV3();
                migrationFromV2toV3.applyMigration(db, oldVersion);
                break;
            case 4:
                DatabaseMigration migrationFromV3toV4 = new DatabaseMigrateFromV3toV4();
                migrationFromV3toV4.applyMigration(db, oldVersion);
                break;
            case 5:
                DatabaseMigration migrationFromV4toV5 = new DatabaseMigrateFromV4toV5();
                migrationFromV4toV5.applyMigration(db, oldVersion);
                break;
        }
    }
}
