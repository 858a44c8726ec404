/*
 * Describes the ExchangeRate entity to ObjectBox: its names, entity id, id getter, cursor factory,
 * and the eight Property objects that ExchangeRateCursor writes under. The store reads all of this
 * through the EntityInfo getters, each of which returns a static field. Because statics initialize
 * in declaration order, __INSTANCE must precede the properties built with it, and __ID_PROPERTY
 * must follow id.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ExchangeRate".
 */
public final class ExchangeRate_ implements EntityInfo<ExchangeRate> {

    // Leave initializers be ordered as-is.
    public static final String __DB_NAME = "ExchangeRate";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "ExchangeRate";

    public static final Class<ExchangeRate> __ENTITY_CLASS = ExchangeRate.class;

    public static final CursorFactory<ExchangeRate> __CURSOR_FACTORY = new ExchangeRateCursorFactory();

    @SuppressWarnings("unused")
    static final ExchangeRateIdGetter __ID_GETTER = new ExchangeRateIdGetter();

    /**
     * Must stay above the Property fields. If it came later, each of them would receive null as
     * its owner during class initialization.
     */
    public final static ExchangeRate_ __INSTANCE = new ExchangeRate_();

    /**
     * The Property arguments are owner, ordinal, property id, type and name. Here each ordinal is
     * one less than its id. The extra true and name mark id as the id property.
     */
    public final static io.objectbox.Property<ExchangeRate> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<ExchangeRate> rate = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "rate");

    public final static io.objectbox.Property<ExchangeRate> currency = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "currency");

    public final static io.objectbox.Property<ExchangeRate> flagId = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "flagId");

    public final static io.objectbox.Property<ExchangeRate> userRate = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "userRate");

    /**
     * Typed boolean here, while ExchangeRateCursor sends it as an int, 1 or 0.
     */
    public final static io.objectbox.Property<ExchangeRate> useUserRate = new io.objectbox.Property<>(__INSTANCE, 5, 6, boolean.class, "useUserRate");

    public final static io.objectbox.Property<ExchangeRate> insertDate = new io.objectbox.Property<>(__INSTANCE, 6, 7, long.class, "insertDate");

    public final static io.objectbox.Property<ExchangeRate> lastEditDate = new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "lastEditDate");

    /**
     * In ordinal order, 0 through 7. getAllProperties returns this array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ExchangeRate>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            rate,
            currency,
            flagId,
            userRate,
            useUserRate,
            insertDate,
            lastEditDate
    };

    public final static io.objectbox.Property<ExchangeRate> __ID_PROPERTY = id;




    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ExchangeRate> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public io.objectbox.Property<ExchangeRate> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExchangeRate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExchangeRate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.Property<ExchangeRate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
