/*
 * Describes the Payable entity to ObjectBox: its database name, entity id, class, ten stored
 * properties, cursor factory, id getter and the payments relation to Payment. The static fields
 * are set up top to bottom, so __INSTANCE must exist before the Property fields and the relation
 * that take it. PayableCursor reads the property ids and __ID_GETTER from here, and the EntityInfo
 * getters return the same shared objects to the store.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Entity info for Payable: its properties, cursor factory, ID getter and payments relation.
 */
public final class Payable_ implements EntityInfo<Payable> {
    public final static String __DB_NAME = "Payable";
    public final static int __ENTITY_ID = 16;
    public final static String __ENTITY_NAME = "Payable";

    public final static Class<Payable> __ENTITY_CLASS = Payable.class;

    public final static CursorFactory<Payable> __CURSOR_FACTORY = new PayableCursorFactory();

    /**
     * Package-private so PayableCursor can reuse this instance.
     */
    final static PayableIdGetter __ID_GETTER = new PayableIdGetter();

    /**
     * Kept above every field that passes __INSTANCE, since a later declaration would leave them
     * holding null.
     */
    public final static Payable_ __INSTANCE = new Payable_();

    public final static Property<Payable> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 is its place in __ALL_PROPERTIES, and 10 is the id PayableCursor stores under.
     */
    public final static Property<Payable> firestoreId =
            new Property<>(__INSTANCE, 1, 10, String.class, "firestoreId");

    public final static Property<Payable> date =
            new Property<>(__INSTANCE, 2, 2, long.class, "date");

    public final static Property<Payable> amount =
            new Property<>(__INSTANCE, 3, 3, long.class, "amount");

    public final static Property<Payable> creditorName =
            new Property<>(__INSTANCE, 4, 4, String.class, "creditorName");

    public final static Property<Payable> creditorPhoneNumber =
            new Property<>(__INSTANCE, 5, 5, String.class, "creditorPhoneNumber");

    public final static Property<Payable> note =
            new Property<>(__INSTANCE, 6, 6, String.class, "note");

    /**
     * Typed long, matching the long slot PayableCursor writes getPending() into.
     */
    public final static Property<Payable> pending =
            new Property<>(__INSTANCE, 7, 9, long.class, "pending");

    public final static Property<Payable> insertDate =
            new Property<>(__INSTANCE, 8, 7, long.class, "insertDate");

    public final static Property<Payable> lastEditDate =
            new Property<>(__INSTANCE, 9, 8, long.class, "lastEditDate");

    /**
     * Ordered by ordinal 0 to 9, so each property's ordinal is also its index here.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            date,
            amount,
            creditorName,
            creditorPhoneNumber,
            note,
            pending,
            insertDate,
            lastEditDate
    };

    public final static Property<Payable> __ID_PROPERTY = id;

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the same object as __ID_PROPERTY.
     */
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Payable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Links Payable to Payment. PayablePaymentsGetter supplies a Payable's payments list, the same
     * list PayableCursor applies after each put.
     */
    public static final RelationInfo<Payable, Payment> payments =
            new RelationInfo<>(Payable_.__INSTANCE, Payment_.__INSTANCE,
                    new PayablePaymentsGetter(), 5);

}
