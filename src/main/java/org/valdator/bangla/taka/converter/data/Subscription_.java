/*
 * Describes the Subscription entity: one shared instance, eight k_2 descriptors and their ordered
 * list, plus the name, entity id, class, cursor factory and id getter served by the d_2 methods.
 * SubscriptionCursor takes each descriptor's v field as the id of the value it writes. Because
 * static fields initialize in textual order, the instance precedes the descriptors and the list
 * follows them.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;

import z5.b_2;
import z5.c_2;

public final class Subscription_ implements d_2 {

    /**
     * Must stay above the descriptors; moved below, it would reach each k_2 constructor as null.
     */
    public static final Subscription_ __INSTANCE = new Subscription_();

    public static final k_2 id =
            new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final k_2 startDateInMillis =
            new k_2(__INSTANCE, 1, 2, long.class, "startDateInMillis");

    public static final k_2 endDateInMillis =
            new k_2(__INSTANCE, 2, 3, long.class, "endDateInMillis");

    public static final k_2 platform =
            new k_2(__INSTANCE, 3, 4, String.class, "platform");

    public static final k_2 product =
            new k_2(__INSTANCE, 4, 5, String.class, "product");

    public static final k_2 insertDate =
            new k_2(__INSTANCE, 5, 6, long.class, "insertDate");

    public static final k_2 lastEditDate =
            new k_2(__INSTANCE, 6, 7, long.class, "lastEditDate");

    /**
     * token is last both here and in __ALL_PROPERTIES, with first number 7, even though
     * SubscriptionCursor writes it in the third string slot.
     */
    public static final k_2 token =
            new k_2(__INSTANCE, 7, 8, String.class, "token");

    public static final k_2[] __ALL_PROPERTIES = {
            id,
            startDateInMillis,
            endDateInMillis,
            platform,
            product,
            insertDate,
            lastEditDate,
            token
    };

    /**
     * The same object as id, so callers can reach the id descriptor without knowing its name.
     */
    public static final k_2 __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Subscription> getEntityClass() {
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

    public static final String  __DB_NAME = "Subscription";

    public static final String __ENTITY_NAME = "Subscription";

    /**
     * Compile-time constants like this one do not depend on field order, unlike the factory and id
     * getter below, which are created while the class initializes.
     */
    public static final int __ENTITY_ID = 13;

    public static final Class<Subscription> __ENTITY_CLASS = Subscription.class;

    public static final b_2<Subscription> __CURSOR_FACTORY = new SubscriptionCursorFactory();

    static final SubscriptionIdGetter __ID_GETTER = new SubscriptionIdGetter();

}
