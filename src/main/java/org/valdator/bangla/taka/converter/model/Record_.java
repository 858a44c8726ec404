/*
 * Describes the Record entity to the store: its names and entity id, the cursor factory and id
 * getter, a Property for each of its sixteen stored fields, and two to-one links, to Account and
 * to RecordType. The EntityInfo methods return the static constants, and __INSTANCE is declared
 * before the properties and relations because each is built from it and static fields initialize
 * in order. RecordType_.records reuses typeId and the type ToOne read here, so changing either
 * affects both sides of that link.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "Record".
 */
public final class Record_ implements EntityInfo {

    public static final String __ENTITY_NAME = "Record";

    public static final String __DB_NAME = "Record";

    public static final int __ENTITY_ID = 19;

    public static final Class<Record> __ENTITY_CLASS = Record.class;

    public static final CursorFactory __CURSOR_FACTORY = new RecordCursor$Factory();

    static final Record_$RecordIdGetter __ID_GETTER = new Record_$RecordIdGetter();

    public final static Record_ __INSTANCE = new Record_();

    /**
     * Arguments after __INSTANCE are the ordinal, the property id, the Java type and the name;
     * true and "id" mark the id property.
     */
    public final static Property<Record> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Record> firestoreId = new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    /**
     * Boxed Long, so unlike the primitive fields this one can be null.
     */
    public final static Property<Record> greenDaoId = new Property<>(__INSTANCE, 2, 3, Long.class, "greenDaoId");

    public final static Property<Record> date = new Property<>(__INSTANCE, 3, 4, long.class, "date");

    public final static Property<Record> amount = new Property<>(__INSTANCE, 4, 5, long.class, "amount");

    public final static Property<Record> credit = new Property<>(__INSTANCE, 5, 6, boolean.class, "credit");

    public final static Property<Record> recordType = new Property<>(__INSTANCE, 6, 7, String.class, "recordType");

    public final static Property<Record> invoiceName = new Property<>(__INSTANCE, 7, 8, String.class, "invoiceName");

    public final static Property<Record> invoiceUri = new Property<>(__INSTANCE, 8, 9, String.class, "invoiceUri");

    public final static Property<Record> note = new Property<>(__INSTANCE, 9, 10, String.class, "note");

    public final static Property<Record> account = new Property<>(__INSTANCE, 10, 11, String.class, "account");

    /**
     * Ordinal and id differ here (11 and 16): the ordinal follows the position in
     * __ALL_PROPERTIES, while the id is a separate value and is the one cursors use.
     */
    public final static Property<Record> expiresAtInMillis = new Property<>(__INSTANCE, 11, 16, Long.class, "expiresAtInMillis");

    public final static Property<Record> insertDate = new Property<>(__INSTANCE, 12, 12, long.class, "insertDate");

    public final static Property<Record> lastEditDate = new Property<>(__INSTANCE, 13, 13, long.class, "lastEditDate");

    /**
     * Holds the target id of recordAccount; it and typeId are the id properties the two relations
     * below are keyed on.
     */
    public final static Property<Record> recordAccountId = new Property<>(__INSTANCE, 14, 14, long.class, "recordAccountId", true);

    public final static Property<Record> typeId = new Property<>(__INSTANCE, 15, 15, long.class, "typeId", true);

    /**
     * Each entry's index equals its ordinal argument; for example, typeId is at 15.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            greenDaoId,
            date,
            amount,
            credit,
            recordType,
            invoiceName,
            invoiceUri,
            note,
            account,
            expiresAtInMillis,
            insertDate,
            lastEditDate,
            recordAccountId,
            typeId
    };

    public final static Property<Record> __ID_PROPERTY = id;

    /**
     * To-one link from a Record to its Account, keyed by recordAccountId and read through the
     * entity's recordAccount field.
     */
    public final static RelationInfo<Record, Account> recordAccount
    = new RelationInfo<  >  (
     __INSTANCE, Account_.__INSTANCE,
     recordAccountId, new ToOneGetter() {
                 @Override
                 public ToOne getToOne(Object o) {
                     return getToOne((Record) o);
                 }

                 public ToOne<Account> getToOne(Record entity) {
                     return entity.recordAccount;
                 }
             });

    /**
     * To-one link to RecordType through typeId; the same getter shape serves as the backlink for
     * RecordType_.records.
     */
    public final static RelationInfo<Record,RecordType> type
    = new RelationInfo<  >  (
     __INSTANCE, RecordType_.__INSTANCE,
     typeId, new ToOneGetter() {
                 @Override
                 public ToOne getToOne(Object o) {
                     return getToOne((Record) o);
                 }

                 public ToOne<RecordType> getToOne(Record entity) {
                     return entity.type;
                 }
             });

    @SuppressWarnings("unchecked")
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Record> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

}
