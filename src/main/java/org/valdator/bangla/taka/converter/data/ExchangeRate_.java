/*
 * Describes the ExchangeRate entity to ObjectBox: its names, its numeric entity ID, one static
 * descriptor per stored field, and the cursor factory and ID reader that the store uses. Every
 * value lives in a static field and is handed out by the overridden getters, so the single shared
 * __INSTANCE serves all callers. The fields rely on Java's top-to-bottom static initialization:
 * __INSTANCE is built before the descriptors that receive it, and the array and ID alias come
 * after the descriptors they reference.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;

import z5.b_2;
import z5.c_2;

/**
 * Properties for entity "ExchangeRate".
 */
public final class ExchangeRate_ implements d_2 {
    public static final String __DB_NAME = "ExchangeRate";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "ExchangeRate";

    public static final Class<ExchangeRate> __ENTITY_CLASS = ExchangeRate.class;

    public static final b_2 __CURSOR_FACTORY = new ExchangeRateCursor$Factory();

    @SuppressWarnings("unused")
    static final ExchangeRate_$ExchangeRateIdGetter __ID_GETTER = new ExchangeRate_$ExchangeRateIdGetter();

    /**
     * Must stay above the descriptors below, because static fields initialize in textual order and
     * moving it lower would pass them null.
     */
    public final static ExchangeRate_ __INSTANCE = new ExchangeRate_();

    public final static k_2 id = new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static k_2 rate = new k_2(__INSTANCE, 1, 2, long.class, "rate");

    public final static k_2 currency = new k_2(__INSTANCE, 2, 3, String.class, "currency");

    public final static k_2 flagId = new k_2(__INSTANCE, 3, 4, int.class, "flagId");

    public final static k_2 userRate = new k_2(__INSTANCE, 4, 5, long.class, "userRate");

    public final static k_2 useUserRate = new k_2(__INSTANCE, 5, 6, boolean.class, "useUserRate");

    public final static k_2 insertDate = new k_2(__INSTANCE, 6, 7, long.class, "insertDate");

    public final static k_2 lastEditDate = new k_2(__INSTANCE, 7, 8, long.class, "lastEditDate");

    /**
     * Lists the descriptors in the order of their second constructor argument, 0 through 7, and
     * must follow their declarations or it would hold nulls.
     */
    public final static k_2[] __ALL_PROPERTIES = new k_2[] {
        id,
        rate,
        currency,
        flagId,
        userRate,
        useUserRate,
        insertDate,
        lastEditDate
    };

    public final static k_2 __ID_PROPERTY = id;

    @Override
    public k_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public k_2 getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c_2 getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 11 rather than reading __ENTITY_ID, so the two are not linked and a
        // change to one needs the same change to the other.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "ExchangeRate";
    }

    @Override
    public String getDbName() {
        return "ExchangeRate";
    }

    @Override
    public Class<ExchangeRate> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
