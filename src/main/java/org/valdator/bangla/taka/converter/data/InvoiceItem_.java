/*
 * Describes the InvoiceItem entity to ObjectBox: its names, entity ID 6, one static descriptor per
 * stored field, and the cursor factory and ID reader that the store uses. InvoiceItemCursor copies
 * each descriptor's v value when it loads and addresses fields with it, so edits here change where
 * that cursor writes. Java runs static initializers in textual order, so __INSTANCE must come
 * before the descriptors that receive it, and the array and ID alias must come after the
 * descriptors they list.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;

import z5.b_2;
import z5.c_2;

/**
 * Properties for entity "InvoiceItem".
 */
public final class InvoiceItem_ implements d_2 {
    public static final String __DB_NAME = "InvoiceItem";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "InvoiceItem";

    public static final Class<InvoiceItem> __ENTITY_CLASS = InvoiceItem.class;

    public static final b_2 __CURSOR_FACTORY = new InvoiceItemCursor$Factory();

    @SuppressWarnings("unused")
    static final InvoiceItem_$InvoiceItemIdGetter __ID_GETTER = new InvoiceItem_$InvoiceItemIdGetter();

    /**
     * Moving this below the descriptors would pass them null, because static fields initialize top
     * to bottom.
     */
    public final static InvoiceItem_ __INSTANCE = new InvoiceItem_();

    public final static k_2 id = new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static k_2 name = new k_2(__INSTANCE, 1, 2, String.class, "name");

    public final static k_2 unitPrice = new k_2(__INSTANCE, 2, 3, long.class, "unitPrice");

    public final static k_2 quantity = new k_2(__INSTANCE, 3, 4, int.class, "quantity");

    public final static k_2 totalPrice = new k_2(__INSTANCE, 4, 5, long.class, "totalPrice");

    public final static k_2 insertDate = new k_2(__INSTANCE, 5, 6, long.class, "insertDate");

    public final static k_2 lastEditDate = new k_2(__INSTANCE, 6, 7, long.class, "lastEditDate");

    /**
     * Declared with String.class, and the cursor writes it through a string slot.
     */
    public final static k_2 invoiceId = new k_2(__INSTANCE, 7, 8, String.class, "invoiceId");

    public final static k_2 invoiceItemImageName = new k_2(__INSTANCE, 8, 9, String.class, "invoiceItemImageName");

    public final static k_2 invoiceItemImageUri = new k_2(__INSTANCE, 9, 10, String.class, "invoiceItemImageUri");

    /**
     * Keeps the order of the second constructor argument, 0 through 9, and must be declared after
     * every descriptor it lists.
     */
    public final static k_2[] __ALL_PROPERTIES = new k_2[] {
        id,
        name,
        unitPrice,
        quantity,
        totalPrice,
        insertDate,
        lastEditDate,
        invoiceId,
        invoiceItemImageName,
        invoiceItemImageUri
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
        // Returns the literal 6 rather than __ENTITY_ID, so the two values have to be kept equal
        // by hand.
        return 6;
    }

    @Override
    public String getEntityName() {
        return "InvoiceItem";
    }

    @Override
    public String getDbName() {
        return "InvoiceItem";
    }

    @Override
    public Class<InvoiceItem> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
