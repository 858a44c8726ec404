/*
 * Maps DBRecord objects to rows of the DBRECORD table through greenDAO's AbstractDao. bindValues
 * writes an entity into a prepared statement, the two readEntity methods build or refill an entity
 * from a cursor row, and readKey, getKey and updateKeyAfterInsert handle the Long primary key. The
 * statement parameters, the cursor reads, the Properties ordinals and the columns in createTable
 * all follow one fixed order from 0 to 13, so adding or moving a column means changing all four
 * together. The DaoSession given to the constructor is kept and passed on to entities in
 * attachEntity.
 */
package org.valdator.bangla.taka.converter.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBRECORD". Dates are stored as milliseconds, booleans as 0/1. Entities it hands
 * out are attached to the session, so DBRecord.update() and delete() work on them.
 */
public class DBRecordDao extends AbstractDao<DBRecord, Long> {

    /**
     * Must match the quoted table name in the createTable SQL.
     */
    public static final String TABLENAME = "DBRECORD";

    /**
     * Properties of entity DBRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: the statement binds it at ordinal + 1 and the
         * cursor reads it at offset + ordinal. The true flag marks Id as the only primary key, and
         * the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerObjectId = new Property(1, Long.class, "serverObjectId", false, "SERVER_OBJECT_ID");
        public final static Property SyncObjectId = new Property(2, String.class, "syncObjectId", false, "SYNC_OBJECT_ID");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property UrlInvoice = new Property(6, String.class, "urlInvoice", false, "URL_INVOICE");
        public final static Property IsDeposite = new Property(7, Boolean.class, "isDeposite", false, "IS_DEPOSITE");
        public final static Property InsertDate = new Property(8, java.util.Date.class, "insertDate", false, "INSERT_DATE");
        public final static Property LastEditDate = new Property(9, java.util.Date.class, "lastEditDate", false, "LAST_EDIT_DATE");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property IsDeleted = new Property(11, Boolean.class, "isDeleted", false, "IS_DELETED");
        /**
         * UserId and RecordTypeId use primitive long, so they can never be null; this matches the
         * NOT NULL on their columns and the unconditional binds in bindValues.
         */
        public final static Property UserId = new Property(12, long.class, "userId", false, "USER_ID");
        public final static Property RecordTypeId = new Property(13, long.class, "recordTypeId", false, "RECORD_TYPE_ID");
    }

    /**
     * Kept only so that attachEntity can hand it to each entity; the base class gets its own
     * reference through super.
     */
    private DaoSession daoSession;

    public DBRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS "DBRECORD" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so an insert with no id gets a new
        // one, which updateKeyAfterInsert copies back. USER_ID and RECORD_TYPE_ID are the only NOT
        // NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DBRECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_OBJECT_ID\" INTEGER," + // 1: serverObjectId
                "\"SYNC_OBJECT_ID\" TEXT," + // 2: syncObjectId
                "\"DATE\" INTEGER," + // 3: date
                "\"AMOUNT\" TEXT," + // 4: amount
                "\"NOTE\" TEXT," + // 5: note
                "\"URL_INVOICE\" TEXT," + // 6: urlInvoice
                "\"IS_DEPOSITE\" INTEGER," + // 7: isDeposite
                "\"INSERT_DATE\" INTEGER," + // 8: insertDate
                "\"LAST_EDIT_DATE\" INTEGER," + // 9: lastEditDate
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"IS_DELETED\" INTEGER," + // 11: isDeleted
                "\"USER_ID\" INTEGER NOT NULL ," + // 12: userId
                "\"RECORD_TYPE_ID\" INTEGER NOT NULL );"); // 13: recordTypeId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBRecord entity) {
        // The statement is reused from one entity to the next; clearing sets every parameter back
        // to NULL, so a null field skipped below is stored as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();

        // Parameters are 1-based, one above the Property ordinal: id, ordinal 0, goes to parameter
        // 1. A null id leaves it NULL, so SQLite picks the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long serverObjectId = entity.getServerObjectId();
        if (serverObjectId != null) {
            stmt.bindLong(2, serverObjectId);
        }

        String syncObjectId = entity.getSyncObjectId();
        if (syncObjectId != null) {
            stmt.bindString(3, syncObjectId);
        }

        // Dates are stored as getTime() milliseconds; a Date 1500 ms after the epoch binds 1500,
        // and readEntity turns 1500 back into an equal Date.
        java.util.Date date = entity.getDateVal();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        String urlInvoice = entity.getUrlInvoice();
        if (urlInvoice != null) {
            stmt.bindString(7, urlInvoice);
        }

        // True binds 1 and false binds 0, while null leaves the column NULL, so all three states
        // survive a round trip.
        Boolean isDeposite = entity.getIsDeposite();
        if (isDeposite != null) {
            stmt.bindLong(8, isDeposite ? 1L : 0L);
        }

        java.util.Date insertDate = entity.getInsertDateVal();
        if (insertDate != null) {
            stmt.bindLong(9, insertDate.getTime());
        }

        java.util.Date lastEditDate = entity.getLastEditDateVal();
        if (lastEditDate != null) {
            stmt.bindLong(10, lastEditDate.getTime());
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }

        Boolean isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(12, isDeleted ? 1L : 0L);
        }
        // The two primitive fields are bound without a null check, at parameters 13 and 14.
        stmt.bindLong(13, entity.getUserId());
        stmt.bindLong(14, entity.getRecordTypeId());
    }

    @Override
    protected void attachEntity(DBRecord entity) {
        // The base class attach runs first, and then the entity receives the session kept by the
        // constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the key is at offset + 0; a
        // NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBRecord readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. Booleans are read as getShort != 0,
        // so any nonzero stored value, such as 2, reads as true. The last two columns are read
        // without a null check because they are NOT NULL.
        DBRecord entity = new DBRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverObjectId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncObjectId
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlInvoice
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isDeposite
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // insertDate
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // lastEditDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isDeleted
                cursor.getLong(offset + 12), // userId
                cursor.getLong(offset + 13) // recordTypeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBRecord entity, int offset) {
        // Uses the same mapping as the constructor form but overwrites an existing object, so a
        // NULL column sets that field to null and no old value is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerObjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSyncObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateVal(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlInvoice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDeposite(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setInsertDateVal(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setLastEditDateVal(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsDeleted(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setUserId(cursor.getLong(offset + 12));
        entity.setRecordTypeId(cursor.getLong(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(DBRecord entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so an entity inserted with a
        // null id has its key afterwards; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBRecord entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Both refill-style readEntity and updateKeyAfterInsert change DBRecord objects in place
        // through their setters.
        return true;
    }

}
