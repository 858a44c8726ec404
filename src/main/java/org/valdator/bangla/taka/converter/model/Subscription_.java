/*
 * Describes the Subscription entity to the store: its names, entity id, the SubscriptionCursor
 * factory, the id getter and eight properties, with no relations. Property is written fully
 * qualified throughout instead of being imported. Each EntityInfo method returns a static
 * constant, and __INSTANCE comes before the properties because they are built from it and static
 * fields initialize in order.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Subscription_ implements EntityInfo {

    public static final String __ENTITY_NAME = "Subscription";

    public static final String __DB_NAME = "Subscription";

    public static final int __ENTITY_ID = 13;

    public static final Class<Subscription> __ENTITY_CLASS = Subscription.class;

    public static final CursorFactory __CURSOR_FACTORY = new SubscriptionCursor$Factory();

    /**
     * Package-private; SubscriptionCursor reads it as its ID_GETTER.
     */
    static final Subscription_$SubscriptionIdGetter __ID_GETTER = new Subscription_$SubscriptionIdGetter();

    public final static Subscription_ __INSTANCE = new Subscription_();

    /**
     * Ordinal, property id, Java type and name follow __INSTANCE; true and "id" mark the id
     * property that getIdProperty returns.
     */
    public final static io.objectbox.Property<Subscription> id = new io.objectbox.Property<>(__INSTANCE,0, 1, long.class, "id", true, "id");
    /**
     * A plain long, so this value cannot be null; insertDate and lastEditDate are the same.
     */
    public final static io.objectbox.Property<Subscription> startDateInMillis = new io.objectbox.Property<>(__INSTANCE,1, 2, long.class, "startDateInMillis");
    public final static io.objectbox.Property<Subscription> endDateInMillis = new io.objectbox.Property<>(__INSTANCE,2, 3, long.class, "endDateInMillis");
    public final static io.objectbox.Property<Subscription> platform = new io.objectbox.Property<>(__INSTANCE,3, 4, String.class, "platform");
    public final static io.objectbox.Property<Subscription> product = new io.objectbox.Property<>(__INSTANCE,4, 5, String.class, "product");
    public final static io.objectbox.Property<Subscription> insertDate = new io.objectbox.Property<>(__INSTANCE,5, 6, long.class, "insertDate");
    public final static io.objectbox.Property<Subscription> lastEditDate = new io.objectbox.Property<>(__INSTANCE,6, 7, long.class, "lastEditDate");
    /**
     * token is last in both ordinal and id, even though SubscriptionCursor writes it among the
     * strings in its first call.
     */
    public final static io.objectbox.Property<Subscription> token = new io.objectbox.Property<>(__INSTANCE,7, 8, String.class, "token");

    /**
     * Each entry's index matches its ordinal, from id at 0 to token at 7.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            startDateInMillis,
            endDateInMillis,
            platform,
            product,
            insertDate,
            lastEditDate,
            token
    };

    public final static io.objectbox.Property<Subscription> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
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
    public Class<Subscription> getEntityClass() {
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
