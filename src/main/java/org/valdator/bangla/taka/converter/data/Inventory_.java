/*
 * Describes the Inventory entity to ObjectBox: its names, entity ID 4, one static descriptor per
 * stored field, and the cursor factory and ID reader. InventoryCursor copies each descriptor's v
 * value when it loads and uses it to address fields while writing, so changing a descriptor here
 * changes where that cursor writes. Static fields initialize in textual order, which is why
 * __INSTANCE comes before the descriptors and the array and ID alias come after them.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;

import z5.b_2;
import z5.c_2;

/**
 * Properties for entity "Inventory".
 */
public final class Inventory_ implements d_2 {
    public static final String __DB_NAME = "Inventory";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Inventory";

    public static final Class<Inventory> __ENTITY_CLASS = Inventory.class;

    public static final b_2 __CURSOR_FACTORY = new InventoryCursor$Factory();

    @SuppressWarnings("unused")
    static final Inventory_$InventoryIdGetter __ID_GETTER = new Inventory_$InventoryIdGetter();

    public final static Inventory_ __INSTANCE = new Inventory_();

    public final static k_2 id = new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static k_2 name = new k_2(__INSTANCE, 1, 2, String.class, "name");

    public final static k_2 unitPrice = new k_2(__INSTANCE, 2, 3, long.class, "unitPrice");

    public final static k_2 quantity = new k_2(__INSTANCE, 3, 4, int.class, "quantity");

    /**
     * The third argument jumps from 4 on quantity to 6 here, while the second argument stays
     * consecutive, so neither sequence can be derived from the other.
     */
    public final static k_2 insertDate = new k_2(__INSTANCE, 4, 6, long.class, "insertDate");

    public final static k_2 lastEditDate = new k_2(__INSTANCE, 5, 7, long.class, "lastEditDate");

    public final static k_2 inventoryImageUri = new k_2(__INSTANCE, 6, 8, String.class, "inventoryImageUri");

    public final static k_2 inventoryImageName = new k_2(__INSTANCE, 7, 9, String.class, "inventoryImageName");

    public final static k_2 purchasePrice = new k_2(__INSTANCE, 8, 10, long.class, "purchasePrice");

    /**
     * Keeps the order of the second constructor argument, 0 through 8, and must follow the
     * descriptors or it would hold nulls.
     */
    public final static k_2[] __ALL_PROPERTIES = new k_2[] {
        id,
        name,
        unitPrice,
        quantity,
        insertDate,
        lastEditDate,
        inventoryImageUri,
        inventoryImageName,
        purchasePrice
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
        // Returns the literal 4, repeated from __ENTITY_ID rather than read from it, so both must
        // be changed together.
        return 4;
    }

    @Override
    public String getEntityName() {
        return "Inventory";
    }

    @Override
    public String getDbName() {
        return "Inventory";
    }

    @Override
    public Class<Inventory> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
