/*
 * Serializable holder for one DBRECORD_TYPE row, filled by DBRecordTypeDao either through the
 * four-argument constructor or through the setters. No field is checked or given a default, so any
 * of them may be null.
 */
package org.valdator.bangla.taka.converter.database.dao;

/**
 * Entity mapped to table "DBRECORD_TYPE". SYNC_OBJECT_ID and INSERT_DATE came with schema
 * version 5.
 */
public class DBRecordType implements java.io.Serializable {

    /**
     * Stays null until DBRecordTypeDao.updateKeyAfterInsert sets it from the rowid.
     */
    private Long id;
    private String type;
    private String syncObjectId;
    private java.util.Date insertDate;

    public DBRecordType() {
    }

    public DBRecordType(Long id) {
        this.id = id;
    }

    public DBRecordType(Long id, String type, String syncObjectId, java.util.Date insertDate) {
        this.id = id;
        this.type = type;
        this.syncObjectId = syncObjectId;
        this.insertDate = insertDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSyncObjectId() {
        return syncObjectId;
    }

    public void setSyncObjectId(String syncObjectId) {
        this.syncObjectId = syncObjectId;
    }

    public java.util.Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(java.util.Date insertDate) {
        this.insertDate = insertDate;
    }

    @Override
    public String toString() {
        // Returns the raw type text, which is null when type was never set.
        return type;
    }

}
