/*
 * Describes the stored InvoiceItem entity to ObjectBox: its name, model ID, class, cursor factory,
 * ID getter and one Property per field. InvoiceItemCursor takes the property IDs and __ID_GETTER
 * from here. Statics initialise top to bottom, so __INSTANCE exists before the Property fields are
 * built with it and before __ALL_PROPERTIES collects them. The getters return these same values
 * through EntityInfo.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "InvoiceItem".
 */
public final class InvoiceItem_ implements EntityInfo<InvoiceItem> {
    public static final String __DB_NAME = "InvoiceItem";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "InvoiceItem";

    public static final Class<InvoiceItem> __ENTITY_CLASS = InvoiceItem.class;

    public static final CursorFactory<InvoiceItem> __CURSOR_FACTORY = new InvoiceItemCursor$Factory();

    static final InvoiceItem_$InvoiceItemIdGetter __ID_GETTER = new InvoiceItem_$InvoiceItemIdGetter();

    /**
     * Must precede the Property fields, because each takes it as owner and would otherwise receive
     * null during class initialisation.
     */
    public final static InvoiceItem_ __INSTANCE = new InvoiceItem_();

    /**
     * Arguments are the owner, the ordinal, the model property ID, the type and the name; true
     * flags this long as the ID property.
     */
    public final static Property<InvoiceItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<InvoiceItem> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<InvoiceItem> unitPrice = new Property<>(__INSTANCE, 2, 3, long.class, "unitPrice");

    public final static Property<InvoiceItem> quantity = new Property<>(__INSTANCE, 3, 4, int.class, "quantity");

    public final static Property<InvoiceItem> totalPrice = new Property<>(__INSTANCE, 4, 5, long.class, "totalPrice");

    /**
     * Ordinal and property ID differ from here on: invoiceId is ordinal 5 with ID 8, and
     * insertDate is ordinal 9 with ID 6. The cursor writes by ID.
     */
    public final static Property<InvoiceItem> invoiceId = new Property<>(__INSTANCE, 5, 8, String.class, "invoiceId");

    public final static Property<InvoiceItem> firestoreId = new Property<>(__INSTANCE, 6, 11, String.class, "firestoreId");

    public final static Property<InvoiceItem> invoiceItemImageName = new Property<>(__INSTANCE, 7, 9, String.class, "invoiceItemImageName");

    public final static Property<InvoiceItem> invoiceItemImageUri = new Property<>(__INSTANCE, 8, 10, String.class, "invoiceItemImageUri");

    public final static Property<InvoiceItem> insertDate = new Property<>(__INSTANCE, 9, 6, long.class, "insertDate");

    public final static Property<InvoiceItem> lastEditDate = new Property<>(__INSTANCE, 10, 7, long.class, "lastEditDate");

    /**
     * Kept in ordinal order 0 to 10, so each entry's index equals its ordinal.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        unitPrice,
        quantity,
        totalPrice,
        invoiceId,
        firestoreId,
        invoiceItemImageName,
        invoiceItemImageUri,
        insertDate,
        lastEditDate
    };

    public final static Property<InvoiceItem> __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<InvoiceItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<InvoiceItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<InvoiceItem> getCursorFactory() {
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
    public Class<InvoiceItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
