/*
 * Describes the Receivable entity for ObjectBox: one shared instance, nine k_2 descriptors for its
 * fields, the payments link to Payment, and the names, entity id, class, cursor factory and id
 * getter that the d_2 methods return. All state is static final and built when the class loads, so
 * the order of the static fields matters. getCursorFactory and getIdGetter return the same shared
 * objects on every call.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;
import io.objectbox.relation.RelationInfo;

import z5.b_2;
import z5.c_2;

public final class Receivable_ implements d_2 {

    /**
     * Must be declared before the descriptors below: static fields initialize top to bottom, and
     * each k_2 constructor receives this instance, which would still be null if it came later.
     */
    public static final Receivable_ __INSTANCE = new Receivable_();

    /**
     * The id descriptor is the only one built with the extra true and "id" arguments, and it is
     * also __ID_PROPERTY; across the descriptors the first number counts 0 to 8 in the order of
     * __ALL_PROPERTIES and the second runs one above it.
     */
    public static final k_2 id =
            new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final k_2 date =
            new k_2(__INSTANCE, 1, 2, long.class, "date");

    public static final k_2 amount =
            new k_2(__INSTANCE, 2, 3, long.class, "amount");

    public static final k_2 debtorName =
            new k_2(__INSTANCE, 3, 4, String.class, "debtorName");

    public static final k_2 debtorPhoneNumber =
            new k_2(__INSTANCE, 4, 5, String.class, "debtorPhoneNumber");

    public static final k_2 note =
            new k_2(__INSTANCE, 5, 6, String.class, "note");

    public static final k_2 insertDate =
            new k_2(__INSTANCE, 6, 7, long.class, "insertDate");

    public static final k_2 lastEditDate =
            new k_2(__INSTANCE, 7, 8, long.class, "lastEditDate");

    public static final k_2 pending =
            new k_2(__INSTANCE, 8, 9, long.class, "pending");

    /**
     * Lists every descriptor in declaration order, and sits after them so that none of its entries
     * is read while still null.
     */
    public static final k_2[] __ALL_PROPERTIES = {
            id,
            date,
            amount,
            debtorName,
            debtorPhoneNumber,
            note,
            insertDate,
            lastEditDate,
            pending
    };

    public static final k_2 __ID_PROPERTY = id;

    /**
     * Connects Receivable to Payment, reading the list through ReceivablePaymentsGetter; because
     * it refers to Payment_.__INSTANCE, initializing this class also initializes Payment_.
     */
    public static final RelationInfo<Receivable, Payment> payments = new RelationInfo<>(__INSTANCE, Payment_.__INSTANCE,
            new ReceivablePaymentsGetter(), 4);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Receivable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public k_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public k_2 getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2 getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * These names and the entity id are compile-time constants, so their place after the getters
     * has no effect; the two objects after them are built once when the class loads and shared by
     * every caller.
     */
    public static final String  __DB_NAME = "Receivable";

    public static final String __ENTITY_NAME = "Receivable";

    public static final int __ENTITY_ID = 14;

    public static final Class<Receivable> __ENTITY_CLASS = Receivable.class;

    public static final b_2<Receivable> __CURSOR_FACTORY = new ReceivableCursorFactory();

    static final ReceivableIdGetter __ID_GETTER = new ReceivableIdGetter();

}
