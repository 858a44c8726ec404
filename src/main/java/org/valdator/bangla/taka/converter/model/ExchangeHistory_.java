/*
 * Describes the ExchangeHistory entity to ObjectBox: its names, entity id, id getter, cursor
 * factory, and the nine Property objects that ExchangeHistoryCursor writes under. The store reads
 * all of this through the EntityInfo getters, each of which returns a static field. Static fields
 * initialize top to bottom. So __INSTANCE has to be created before the properties that take it,
 * and __ID_PROPERTY has to come after id.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ExchangeHistory".
 */
public final class ExchangeHistory_ implements EntityInfo<ExchangeHistory> {

    // Leave initializers be ordered as-is.
    public static final String __DB_NAME = "ExchangeHistory";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "ExchangeHistory";

    public static final Class<ExchangeHistory> __ENTITY_CLASS = ExchangeHistory.class;

    public static final CursorFactory<ExchangeHistory> __CURSOR_FACTORY = new ExchangeHistoryCursorFactory();

    @SuppressWarnings("unused")
    static final ExchangeHistoryIdGetter __ID_GETTER = new ExchangeHistoryIdGetter();

    /**
     * Passed to every Property below. Placed lower, it would still be null while those properties
     * are built during class initialization.
     */
    public final static ExchangeHistory_ __INSTANCE = new ExchangeHistory_();

    /**
     * The Property arguments are owner, ordinal, property id, type and name. In this entity every
     * ordinal is one less than its id. Only id carries the extra flag and name that mark it as the
     * id property.
     */
    public final static io.objectbox.Property<ExchangeHistory> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<ExchangeHistory> amountFrom = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "amountFrom");

    public final static io.objectbox.Property<ExchangeHistory> amountTo = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "amountTo");

    public final static io.objectbox.Property<ExchangeHistory> currencyFrom = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "currencyFrom");

    public final static io.objectbox.Property<ExchangeHistory> currencyTo = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "currencyTo");

    /**
     * Declared as int, so the cursor sends both flag ids in int slots, while the amounts and dates
     * go in long slots.
     */
    public final static io.objectbox.Property<ExchangeHistory> flagIdFrom = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "flagIdFrom");

    public final static io.objectbox.Property<ExchangeHistory> flagIdTo = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "flagIdTo");

    public final static io.objectbox.Property<ExchangeHistory> insertDate = new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "insertDate");

    public final static io.objectbox.Property<ExchangeHistory> lastEditDate = new io.objectbox.Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");

    /**
     * Listed in ordinal order, 0 through 8. getAllProperties hands out this array itself.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ExchangeHistory>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            amountFrom,
            amountTo,
            currencyFrom,
            currencyTo,
            flagIdFrom,
            flagIdTo,
            insertDate,
            lastEditDate
    };

    /**
     * No relation field follows, unlike Employee_, so no property here refers to another entity.
     */
    public final static io.objectbox.Property<ExchangeHistory> __ID_PROPERTY = id;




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
    public Class<ExchangeHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public io.objectbox.Property<ExchangeHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExchangeHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExchangeHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.Property<ExchangeHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
