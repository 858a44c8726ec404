/*
 * Describes the Account entity to ObjectBox: its names, entity id, cursor factory, ID getter, six
 * properties and the records relation to Record. The EntityInfo getters return these static
 * fields, and AccountCursor reads the property ids from here, so this class and the cursor must
 * change together.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

public final class Account_ implements EntityInfo<Account> {

    public static final String __DB_NAME = "Account";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "Account";

    public static final Class<Account> __ENTITY_CLASS = Account.class;

    public static final CursorFactory __CURSOR_FACTORY = new AccountCursorFactory();

    static final AccountIdGetter __ID_GETTER = new AccountIdGetter();

    /**
     * __INSTANCE is declared before the properties because static fields initialize in textual
     * order. If it were moved below them, each Property would receive null as its entity.
     */
    public final static Account_ __INSTANCE = new Account_();

    /**
     * Only id is flagged as the ID property. The second argument follows each property's place in
     * __ALL_PROPERTIES, from 0 for id to 5 for lastEditDate.
     */
    public final static Property<Account> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Account> firestoreId = new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    public final static Property<Account> greenDaoId = new Property<>(__INSTANCE, 2, 3, Long.class, "greenDaoId");

    public final static Property<Account> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<Account> insertDate = new Property<>(__INSTANCE, 4, 5, long.class, "insertDate");

    public final static Property<Account> lastEditDate = new Property<>(__INSTANCE, 5, 6, long.class, "lastEditDate");

    @SuppressWarnings("unchecked")
    public final static Property<Account>[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            greenDaoId,
            name,
            insertDate,
            lastEditDate
    };

    public final static Property<Account> __ID_PROPERTY = id;

    /**
     * Account's side of the Account-Record link. AccountToManyGetter returns an Account's records
     * list, while Record_.recordAccountId and RecordToOneGetter give the Record side that points
     * back.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<Account, Record> records = new RelationInfo<>(__INSTANCE, Record_.__INSTANCE,
            new AccountToManyGetter(), Record_.recordAccountId, new RecordToOneGetter());

    @Override
    public Class<Account> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Property<Account> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Account> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Account>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
