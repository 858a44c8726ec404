/*
 * Describes the Product entity to ObjectBox: its database name, entity id, class, five properties,
 * cursor factory and id getter. Here ordinals and property ids line up, each id being the ordinal
 * plus one. Static fields are set up top to bottom, so __INSTANCE exists before the Property
 * fields that take it.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for Product: its properties, cursor factory and ID getter.
 */
public final class Product_ implements EntityInfo<Product> {
    public final static String __DB_NAME = "Product";
    public final static int __ENTITY_ID = 12;
    public final static String __ENTITY_NAME = "Product";

    public final static Class<Product> __ENTITY_CLASS = Product.class;

    public final static CursorFactory<Product> __CURSOR_FACTORY = new ProductCursorFactory();

    /**
     * Package-private so ProductCursor can share this instance.
     */
    final static ProductIdGetter __ID_GETTER = new ProductIdGetter();

    /**
     * Declared before the Property fields, which would otherwise get null as their owner.
     */
    public final static Product_ __INSTANCE = new Product_();

    /**
     * The trailing true marks this as the id property, and "id" is its database name.
     */
    public final static Property<Product> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Product> sku =
        new Property<>(__INSTANCE, 1, 2, String.class, "sku");

    /**
     * Price is stored as a String, and ProductCursor writes it in a string slot.
     */
    public final static Property<Product> price =
        new Property<>(__INSTANCE, 2, 3, String.class, "price");

    public final static Property<Product> insertDate =
        new Property<>(__INSTANCE, 3, 4, long.class, "insertDate");

    public final static Property<Product> lastEditDate =
        new Property<>(__INSTANCE, 4, 5, long.class, "lastEditDate");

    /**
     * Ordered by ordinal 0 to 4, matching each property's index.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        sku,
        price,
        insertDate,
        lastEditDate
    };

    public final static Property<Product> __ID_PROPERTY = id;

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the same object as __ID_PROPERTY.
     */
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Product> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id 12 declared above.
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }


}
