/*
 * Describes the stored Inventory entity to ObjectBox: its table name, numeric model ID, class,
 * cursor factory, ID getter and one Property per field. Static fields are set up in declaration
 * order. The shared __INSTANCE therefore exists before each Property is built with it, and
 * __ALL_PROPERTIES gathers those properties afterwards. The overridden getters only hand back
 * these static values, so the library reaches the same metadata through EntityInfo while callers
 * can use the public Property fields directly.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "Inventory".
 */
public final class Inventory_ implements EntityInfo<Inventory> {
    public static final String __DB_NAME = "Inventory";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Inventory";

    public static final Class<Inventory> __ENTITY_CLASS = Inventory.class;

    public static final CursorFactory<Inventory> __CURSOR_FACTORY = new InventoryCursorFactory();

    static final Inventory_$InventoryIdGetter __ID_GETTER = new Inventory_$InventoryIdGetter();

    /**
     * Must stay above the Property fields, because each one takes __INSTANCE as its owner and a
     * field declared below them would still be null while they are built.
     */
    public final static Inventory_ __INSTANCE = new Inventory_();

    /**
     * The second number is the ordinal (position in __ALL_PROPERTIES) and the third is the model
     * property ID; true marks this long as the ID property.
     */
    public final static Property<Inventory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal and model ID need not match: firestoreId is at position 1 but has property ID 11.
     */
    public final static Property<Inventory> firestoreId = new Property<>(__INSTANCE, 1, 11, String.class, "firestoreId");

    public final static Property<Inventory> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

    public final static Property<Inventory> unitPrice = new Property<>(__INSTANCE, 3, 3, long.class, "unitPrice");

    public final static Property<Inventory> purchasePrice = new Property<>(__INSTANCE, 4, 10, long.class, "purchasePrice");

    public final static Property<Inventory> quantity = new Property<>(__INSTANCE, 5, 4, int.class, "quantity");

    public final static Property<Inventory> inventoryImageUri = new Property<>(__INSTANCE, 6, 8, String.class, "inventoryImageUri");

    public final static Property<Inventory> inventoryImageName = new Property<>(__INSTANCE, 7, 9, String.class, "inventoryImageName");

    public final static Property<Inventory> insertDate = new Property<>(__INSTANCE, 8, 6, long.class, "insertDate");

    public final static Property<Inventory> lastEditDate = new Property<>(__INSTANCE, 9, 7, long.class, "lastEditDate");

    /**
     * Listed in ordinal order 0 to 9, so each property's index here equals its second constructor
     * argument.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        firestoreId,
        name,
        unitPrice,
        purchasePrice,
        quantity,
        inventoryImageUri,
        inventoryImageName,
        insertDate,
        lastEditDate
    };

    public final static Property<Inventory> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Inventory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Inventory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Inventory> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public Class<Inventory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
