/*
 * Ties the three DAOs of the schema together. createAllTables creates their tables, and OpenHelper
 * calls it when Android's SQLiteOpenHelper opens a database that has no tables yet. A DaoMaster
 * built on an open database registers each DAO class, so newSession can hand their configs to a
 * DaoSession. OpenHelper stays abstract and leaves onUpgrade to a subclass.
 */
package org.valdator.bangla.taka.converter.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import logging.Logger;

/**
 * Master of DAO (schema version 5): knows all DAOs. Schema steps from older versions are the
 * DatabaseMigrateFromV* classes, run by DatabaseUpgradeHelper.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database to choose between
     * onCreate and onUpgrade.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBRecordDao.createTable(db, ifNotExists);
        DBRecordTypeDao.createTable(db, ifNotExists);
        DBUserDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on an empty database, where no table can
            // exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * A DAO class not registered here gets no entry in daoConfigMap, so sessions cannot hand it
     * out.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBRecordDao.class);
        registerDaoClass(DBRecordTypeDao.class);
        registerDaoClass(DBUserDao.class);
    }

    public DaoSession newSession() {
        // With session scope, a row id within one session maps to one cached entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
