/*
 * Maps DBUser to and from the DBUSER SQLite table through the hooks that GreenDAO's AbstractDao
 * calls. Statements are filled from the entity's getters, cursor rows become new or refilled
 * entities, and the row id SQLite assigns on insert is written back as the key. Column positions 0
 * to 5 are shared by Properties, the CREATE statement, the cursor offsets and the statement bind
 * indexes, which are one higher because SQLite parameters start at 1. A new column must therefore
 * take the same position in all four places.
 */
package org.valdator.bangla.taka.converter.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBUSER".
 */
public class DBUserDao extends AbstractDao<DBUser, Long> {

    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property SocialId = new Property(5, String.class, "socialId", false, "SOCIAL_ID");
    }

    public DBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails on an existing table;
        // DaoMaster.OpenHelper.onCreate passes false because it only runs on an empty database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An _id declared INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with a null id
        // lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMAIL\" TEXT," + // 1: email
                "\"NAME\" TEXT," + // 2: name
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"SOCIAL_ID\" TEXT);"); // 5: socialId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // A statement is reused between entities, and null fields are skipped below rather than
        // bound. Clearing first keeps a null field from inheriting the previous entity's value and
        // leaves it NULL instead.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is the column position plus one: id at position 0 binds to parameter 1,
            // socialId at 5 to parameter 6.
            stmt.bindLong(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }

        String socialId = entity.getSocialId();
        if (socialId != null) {
            stmt.bindString(6, socialId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query on DBUSER, and the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        DBUser entity = new DBUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // socialId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Refills an existing instance; every field is overwritten, including ones that are NULL
        // in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSocialId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // rowId equals _id for this table because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBUser entity) {
        // A null entity yields a null key instead of throwing.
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
