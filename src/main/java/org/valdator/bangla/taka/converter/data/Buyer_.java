/*
 * Describes the Buyer entity for ObjectBox: its database name, entity id, the ordered Property
 * list, the id getter and the factory for BuyerCursor. BuyerCursor reads its property ids from the
 * Property fields here. The getter methods return the same static values, so the library can work
 * through the EntityInfo interface.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import z5.CursorFactory;
import z5.IdGetter;

public final class Buyer_ implements EntityInfo<Buyer> {

    public static final String __DB_NAME = "Buyer";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "Buyer";
    public static final Class<Buyer> __ENTITY_CLASS = Buyer.class;
    public static final CursorFactory<Buyer> __CURSOR_FACTORY = new BuyerCursor.Factory();
    static final BuyerIdGetter __ID_GETTER = new BuyerIdGetter();

    /**
     * This must be created before the Property fields below, because static fields initialize in
     * source order and each Property takes this instance.
     */
    public final static Buyer_ __INSTANCE = new Buyer_();

    public static final Property<Buyer>[] __ALL_PROPERTIES;
    /**
     * The arguments are ordinal, property id, type and name, and the trailing true marks the id
     * property. Ids need not follow ordinals, as firestoreId shows with ordinal 8 and id 10.
     */
    public static final Property<Buyer> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Buyer> name =
        new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Buyer> address =
        new Property<>(__INSTANCE, 2, 3, String.class, "address");
    public static final Property<Buyer> phone =
        new Property<>(__INSTANCE, 3, 4, String.class, "phone");
    public static final Property<Buyer> email =
        new Property<>(__INSTANCE, 4, 5, String.class, "email");
    public static final Property<Buyer> website =
        new Property<>(__INSTANCE, 5, 6, String.class, "website");
    public static final Property<Buyer> insertDate =
        new Property<>(__INSTANCE, 6, 7, long.class, "insertDate");
    public static final Property<Buyer> lastEditDate =
        new Property<>(__INSTANCE, 7, 8, long.class, "lastEditDate");
    public static final Property<Buyer> firestoreId =
        new Property<>(__INSTANCE, 8, 10, String.class, "firestoreId");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Buyer> __ID_PROPERTY = (io.objectbox.Property) id;

    static {
        // The array is filled in a static block placed after the Property fields, so none of its
        // entries is still null; its order follows the ordinals.
        __ALL_PROPERTIES = new Property[]{
            id,
            name,
            address,
            phone,
            email,
            website,
            insertDate,
            lastEditDate,
            firestoreId,
        };
    }

    @Override
    public String getDbName() {
        // This literal must match __DB_NAME, and getEntityId must match __ENTITY_ID, because the
        // values are written twice rather than shared.
        return "Buyer";
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public Class<Buyer> getEntityClass() {
        return Buyer.class;
    }

    @Override
    public String getEntityName() {
        return "Buyer";
    }

    public Property<Buyer> getIdProperty() {
        return id;
    }

    @Override
    public Property<Buyer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Buyer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Buyer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BuyerIdGetter implements IdGetter<Buyer> {
        @Override
        public long getId(Buyer object) {
            return object.getId();
        }
    }
}
