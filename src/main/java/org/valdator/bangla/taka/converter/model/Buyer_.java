/*
 * Describes the Buyer entity to ObjectBox: its name, entity id, class, nine properties, id reader
 * and cursor factory. All of these are static constants that the instance getters return.
 * BuyerCursor reads its property ids from the Property fields here.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;

public final class Buyer_ implements EntityInfo<Buyer> {
    public static final String __DB_NAME = "Buyer";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Buyer";

    public static final Class<Buyer> __ENTITY_CLASS = Buyer.class;

    public static final io.objectbox.internal.CursorFactory<Buyer> __CURSOR_FACTORY = new BuyerCursor$Factory();

    static final Buyer_$BuyerIdGetter __ID_GETTER = new Buyer_$BuyerIdGetter();
    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors. Static
     * fields initialise in textual order, so a later declaration would hand them null.
     */
    public static final Buyer_ __INSTANCE = new Buyer_();

    /**
     * The arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the
     * type and the name. The trailing true and "id" mark the id property.
     */
    public static final io.objectbox.Property<Buyer> id =
        new io.objectbox.Property<Buyer>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * firestoreId is second by position but has property id 10. For name through lastEditDate, the
     * position equals the property id, from 2 to 8.
     */
    public static final io.objectbox.Property<Buyer> firestoreId =
        new io.objectbox.Property<Buyer>(__INSTANCE, 1, 10, String.class, "firestoreId");

    public static final io.objectbox.Property<Buyer> name =
        new io.objectbox.Property<Buyer>(__INSTANCE, 2, 2, String.class, "name");

    public static final io.objectbox.Property<Buyer> address =
        new io.objectbox.Property<Buyer>(__INSTANCE, 3, 3, String.class, "address");

    public static final io.objectbox.Property<Buyer> phone =
        new io.objectbox.Property<Buyer>(__INSTANCE, 4, 4, String.class, "phone");

    public static final io.objectbox.Property<Buyer> email =
        new io.objectbox.Property<Buyer>(__INSTANCE, 5, 5, String.class, "email");

    public static final io.objectbox.Property<Buyer> website =
        new io.objectbox.Property<Buyer>(__INSTANCE, 6, 6, String.class, "website");

    public static final io.objectbox.Property<Buyer> insertDate =
        new io.objectbox.Property<Buyer>(__INSTANCE, 7, 7, long.class, "insertDate");

    public static final io.objectbox.Property<Buyer> lastEditDate =
        new io.objectbox.Property<Buyer>(__INSTANCE, 8, 8, long.class, "lastEditDate");

    /**
     * Listed in position order, from 0 to 8. The unchecked cast is needed because Java cannot
     * create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Buyer>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        firestoreId,
        name,
        address,
        phone,
        email,
        website,
        insertDate,
        lastEditDate
    };

    public static final io.objectbox.Property<Buyer> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Buyer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<Buyer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<Buyer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Buyer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Buyer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
