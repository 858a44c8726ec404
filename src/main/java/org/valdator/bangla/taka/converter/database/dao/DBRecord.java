/*
 * Holds one stored record (amount, note, deposit flag, dates, user id and record type id) as a
 * greenDAO entity that can also be mapped by Firestore. Dates are kept as java.util.Date. The Long
 * getters and setters expose them as epoch milliseconds, while the @Exclude-marked Val accessors
 * hand out the Date objects and are skipped by Firestore. Once __setDaoSession attaches a session,
 * getRecordType loads and caches the linked DBRecordType, and delete and update go through the
 * record DAO. Without a session, those calls throw DaoException.
 */
package org.valdator.bangla.taka.converter.database.dao;

import com.google.firebase.firestore.Exclude;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.Date;

public class DBRecord implements Serializable {
    private Long id;
    private Long serverObjectId;

    private String syncObjectId;

    private java.util.Date date;
    private String amount;
    private String note;
    private String urlInvoice;
    private Boolean isDeposite;
    private java.util.Date insertDate;
    private java.util.Date lastEditDate;
    private String imageUrl;
    private Boolean isDeleted;
    /**
     * Primitive fields, so a record built with either short constructor has user id 0 and record
     * type id 0 until they are set.
     */
    private long userId;
    private long recordTypeId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBRecordDao myDao;

    private DBRecordType recordType;
    /**
     * Key that recordType was loaded or set for. Null means nothing is cached, and a mismatch with
     * recordTypeId makes getRecordType reload.
     */
    private Long recordType__resolvedKey;

    public DBRecord() {
    }

    /**
     * Sets only the key and leaves the dates null, so getDate, getInsertDate and getLastEditDate
     * throw NullPointerException until the dates are set.
     */
    public DBRecord(Long id) {
        this.id = id;
    }

    public DBRecord(Long id, Long serverObjectId, String syncObjectId, Date date, String amount, String note, String urlInvoice, Boolean isDeposite, Date insertDate, Date lastEditDate, String imageUrl, Boolean isDeleted, long userId, long recordTypeId) {
        this.id = id;
        this.serverObjectId = serverObjectId;
        this.syncObjectId = syncObjectId;
        this.date = date;
        this.amount = amount;
        this.note = note;
        this.urlInvoice = urlInvoice;
        this.isDeposite = isDeposite;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
        this.imageUrl = imageUrl;
        this.isDeleted = isDeleted;
        this.userId = userId;
        this.recordTypeId = recordTypeId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches the session's record DAO so that delete and update can use it, and passing null
        // detaches the entity. Both fields are transient, so a record restored by Java
        // deserialization stays detached until this is called again.
        myDao = daoSession != null ? daoSession.getDBRecordDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    @Exclude
    public Date getDateVal() {
        return date;
    }

    /**
     * Converts the date to epoch milliseconds and throws NullPointerException if no date is set.
     * The insert-date and last-edit getters behave the same way.
     */
    public Long getDate() {
        return date.getTime();
    }

    public void setDate(Long dateAsDate) {
        // Builds a new Date from epoch milliseconds; for example, 86400000 is one day after the
        // epoch. A null argument fails when it is unboxed.
        this.date = new java.util.Date(dateAsDate);
    }

    @Exclude
    public void setDateVal(Date date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrlInvoice() {
        return urlInvoice;
    }

    public void setUrlInvoice(String urlInvoice) {
        this.urlInvoice = urlInvoice;
    }

    public Boolean getIsDeposite() {
        return isDeposite;
    }

    public void setIsDeposite(Boolean isDeposite) {
        this.isDeposite = isDeposite;
    }

    @Exclude
    public Date getInsertDateVal() {
        return insertDate;
    }

    public Long getInsertDate() {
        return insertDate.getTime();
    }

    public void setInsertDate(Long insertDateAsDate) {
        this.insertDate = new java.util.Date(insertDateAsDate);
    }

    @Exclude
    public void setInsertDateVal(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Exclude
    public Date getLastEditDateVal() {
        return lastEditDate;
    }

    public Long getLastEditDate() {
        return lastEditDate.getTime();
    }

    public void setLastEditDate(Long dateAsDate) {
        this.lastEditDate = new java.util.Date(dateAsDate);
    }

    @Exclude
    public void setLastEditDateVal(Date date) {
        this.lastEditDate = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecordTypeId() {
        return recordTypeId;
    }

    public void setRecordTypeId(long recordTypeId) {
        this.recordTypeId = recordTypeId;
    }

    /** To-one relationship, resolved on first access. */
    public DBRecordType getRecordType() {
        long __key = this.recordTypeId;
        // Reloads when nothing is cached or recordTypeId has changed. With recordTypeId 7 and a
        // cached key of 7, the cached object is returned. After setRecordTypeId(9), the key 9 no
        // longer matches, so type 9 is loaded.
        if (recordType__resolvedKey == null || !recordType__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The database load runs outside the lock, and only the object and its key are written
            // together under it.
            DBRecordType recordTypeNew = daoSession.getDBRecordTypeDao().load(__key);
            synchronized (this) {
                recordType = recordTypeNew;
                recordType__resolvedKey = __key;
            }
        }
        return recordType;
    }

    public void setRecordType(DBRecordType recordType) {
        // Null is rejected because the primitive recordTypeId has no value for no type. The id of
        // the given type is unboxed, so a type whose id is still null throws NullPointerException.
        if (recordType == null) {
            throw new DaoException("To-one property 'recordTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.recordType = recordType;
            // Setting the id and the resolved key together lets the next getRecordType return this
            // object without a database load.
            recordTypeId = recordType.getId();
            recordType__resolvedKey = recordTypeId;
        }
    }

    public Long getServerObjectId() {
        return serverObjectId;
    }

    public void setServerObjectId(Long serverObjectId) {
        this.serverObjectId = serverObjectId;
    }

    public String getSyncObjectId() {
        return syncObjectId;
    }

    public void setSyncObjectId(String syncObjectId) {
        this.syncObjectId = syncObjectId;
    }

    /** Convenient call for AbstractDao#delete(Object). Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String toString() {
        // Prints the cached recordType field directly, so it shows null for a type that was never
        // resolved and never triggers a load.
        return "DBRecord{" +
                "id=" + id +
                ", serverObjectId=" + serverObjectId +
                ", syncObjectId='" + syncObjectId + '\'' +
                ", date=" + date +
                ", amount='" + amount + '\'' +
                ", note='" + note + '\'' +
                ", urlInvoice='" + urlInvoice + '\'' +
                ", isDeposite=" + isDeposite +
                ", insertDate=" + insertDate +
                ", lastEditDate=" + lastEditDate +
                ", imageUrl='" + imageUrl + '\'' +
                ", isDeleted=" + isDeleted +
                ", userId=" + userId +
                ", recordTypeId=" + recordTypeId +
                ", recordType=" + recordType +
                '}';
    }
}
