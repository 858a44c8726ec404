/*
 * Maps DBRecordType objects to the four-column DBRECORD_TYPE table in the same way as DBRecordDao.
 * bindValues writes an entity to a statement, the readEntity methods build or refill one from a
 * cursor, and the key methods handle the Long id. Statement parameters, cursor offsets, Properties
 * ordinals and createTable columns all follow the order 0 to 3 and have to change together. Unlike
 * DBRecordDao it keeps no session and does not override attachEntity, so its entities are not
 * given a session.
 */
package org.valdator.bangla.taka.converter.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBRECORD_TYPE".
 */
public class DBRecordTypeDao extends AbstractDao<DBRecordType, Long> {

    public static final String TABLENAME = "DBRECORD_TYPE";

    /**
     * Properties of entity DBRecordType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property SyncObjectId = new Property(2, String.class, "syncObjectId", false, "SYNC_OBJECT_ID");
        public final static Property InsertDate = new Property(3, java.util.Date.class, "insertDate", false, "INSERT_DATE");
    }

    /**
     * The session is passed only to the base class and is not stored here.
     */
    public DBRecordTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so each field, type included, may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBRECORD_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"SYNC_OBJECT_ID\" TEXT," + // 2: syncObjectId
                "\"INSERT_DATE\" INTEGER);"); // 3: insertDate
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBRecordType entity) {
        // The statement is reused from one entity to the next; clearing resets every parameter to
        // NULL, so a skipped null field does not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String syncObjectId = entity.getSyncObjectId();
        if (syncObjectId != null) {
            stmt.bindString(3, syncObjectId);
        }

        // Stored as getTime() milliseconds, at parameter 4, one above its ordinal 3.
        java.util.Date insertDate = entity.getInsertDate();
        if (insertDate != null) {
            stmt.bindLong(4, insertDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBRecordType readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order, and a NULL insertDate column gives a
        // null Date.
        DBRecordType entity = new DBRecordType( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncObjectId
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // insertDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBRecordType entity, int offset) {
        // Overwrites an existing object, so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSyncObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsertDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected Long updateKeyAfterInsert(DBRecordType entity, long rowId) {
        // The SQLite rowid from the insert becomes the id and is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBRecordType entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
