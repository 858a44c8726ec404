/*
 * Describes the Payment entity to ObjectBox: its database name, entity id, class, eight
 * properties, cursor factory and id getter. Static fields are set up in declaration order, so
 * __INSTANCE is created before the Property fields that name it as owner, and those before
 * __ALL_PROPERTIES. PaymentCursor reads its property ids and id getter from here, and the
 * EntityInfo getters return these same objects.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for Payment: its properties, cursor factory and ID getter.
 */
public final class Payment_ implements EntityInfo<Payment> {
    public final static String __DB_NAME = "Payment";
    public final static int __ENTITY_ID = 15;
    public final static String __ENTITY_NAME = "Payment";

    public final static Class<Payment> __ENTITY_CLASS = Payment.class;

    public final static CursorFactory<Payment> __CURSOR_FACTORY = new PaymentCursorFactory();

    /**
     * Package-private so PaymentCursor can reuse it as its ID_GETTER.
     */
    final static PaymentIdGetter __ID_GETTER = new PaymentIdGetter();

    /**
     * Must precede the Property fields, which would otherwise receive null as their owner.
     */
    public final static Payment_ __INSTANCE = new Payment_();

    /**
     * The trailing true marks this as the id property, and "id" is its database name.
     */
    public final static Property<Payment> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Payment> date =
        new Property<>(__INSTANCE, 1, 2, long.class, "date");

    public final static Property<Payment> amount =
        new Property<>(__INSTANCE, 2, 3, long.class, "amount");

    /**
     * Ordinal 3 is its index in __ALL_PROPERTIES, and id 8 is what PaymentCursor writes under.
     */
    public final static Property<Payment> firestoreId =
        new Property<>(__INSTANCE, 3, 8, String.class, "firestoreId");

    public final static Property<Payment> receivableId =
        new Property<>(__INSTANCE, 4, 4, String.class, "receivableId");

    /**
     * A string, like receivableId. Ordinal 5, property id 7.
     */
    public final static Property<Payment> payableId =
        new Property<>(__INSTANCE, 5, 7, String.class, "payableId");

    public final static Property<Payment> insertDate =
        new Property<>(__INSTANCE, 6, 5, long.class, "insertDate");

    public final static Property<Payment> lastEditDate =
        new Property<>(__INSTANCE, 7, 6, long.class, "lastEditDate");

    /**
     * In ordinal order 0 to 7, so a property's ordinal equals its index.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        date,
        amount,
        firestoreId,
        receivableId,
        payableId,
        insertDate,
        lastEditDate
    };

    public final static Property<Payment> __ID_PROPERTY = id;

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
    public Class<Payment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id 15 declared above.
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }


}
