/*
 * Describes the ExchangeHistory entity for ObjectBox: database name, entity id, the ordered
 * Property list, the id getter and the factory for ExchangeHistoryCursor. The cursor reads its
 * property ids from the Property fields here. The interface getters return the same static values.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import z5.CursorFactory;
import z5.IdGetter;

public final class ExchangeHistory_ implements EntityInfo<ExchangeHistory> {

    public static final String __DB_NAME = "ExchangeHistory";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "ExchangeHistory";
    public static final Class<ExchangeHistory> __ENTITY_CLASS = ExchangeHistory.class;
    public static final CursorFactory<ExchangeHistory> __CURSOR_FACTORY = new ExchangeHistoryCursor.Factory();
    static final ExchangeHistoryIdGetter __ID_GETTER = new ExchangeHistoryIdGetter();

    /**
     * This is created before the Property fields, each of which takes this instance; static fields
     * initialize in source order, so moving it lower would pass null.
     */
    public final static ExchangeHistory_ __INSTANCE = new ExchangeHistory_();

    public static final Property<ExchangeHistory>[] __ALL_PROPERTIES;
    /**
     * The arguments are ordinal, property id, type and name, with true marking the id. Here each
     * id is the ordinal plus one, so lastEditDate has ordinal 8 and id 9.
     */
    public static final Property<ExchangeHistory> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ExchangeHistory> amountFrom =
        new Property<>(__INSTANCE, 1, 2, long.class, "amountFrom");
    public static final Property<ExchangeHistory> amountTo =
        new Property<>(__INSTANCE, 2, 3, long.class, "amountTo");
    public static final Property<ExchangeHistory> currencyFrom =
        new Property<>(__INSTANCE, 3, 4, String.class, "currencyFrom");
    public static final Property<ExchangeHistory> currencyTo =
        new Property<>(__INSTANCE, 4, 5, String.class, "currencyTo");
    /**
     * flagIdFrom and flagIdTo are int properties, so the cursor puts them in int slots while the
     * amounts and dates use long slots.
     */
    public static final Property<ExchangeHistory> flagIdFrom =
        new Property<>(__INSTANCE, 5, 6, int.class, "flagIdFrom");
    public static final Property<ExchangeHistory> flagIdTo =
        new Property<>(__INSTANCE, 6, 7, int.class, "flagIdTo");
    public static final Property<ExchangeHistory> insertDate =
        new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");
    public static final Property<ExchangeHistory> lastEditDate =
        new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ExchangeHistory> __ID_PROPERTY = (io.objectbox.Property) id;

    static {
        // The array is built after all Property fields exist, so no entry is null; its order
        // matches ordinals 0 to 8.
        __ALL_PROPERTIES = new Property[]{
            id,
            amountFrom,
            amountTo,
            currencyFrom,
            currencyTo,
            flagIdFrom,
            flagIdTo,
            insertDate,
            lastEditDate,
        };
    }

    @Override
    public String getDbName() {
        // This literal repeats __DB_NAME, and getEntityId and getEntityName likewise repeat their
        // constants, so edit both places together.
        return "ExchangeHistory";
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    @Override
    public Class<ExchangeHistory> getEntityClass() {
        return ExchangeHistory.class;
    }

    @Override
    public String getEntityName() {
        return "ExchangeHistory";
    }

    public Property<ExchangeHistory> getIdProperty() {
        return id;
    }

    @Override
    public Property<ExchangeHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ExchangeHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExchangeHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ExchangeHistoryIdGetter implements IdGetter<ExchangeHistory> {
        @Override
        public long getId(ExchangeHistory object) {
            return object.getId();
        }
    }
}
