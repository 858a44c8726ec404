/*
 * Describes the Product entity to the store as static metadata: its class, names, numeric entity
 * id, five property descriptors, the id getter and the cursor factory. ProductCursor caches the
 * descriptor ids from here when it loads. The getters only return the static fields.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityDescriptor;
import io.objectbox.PropertyDescriptor;

import z5.CursorFactory;
import z5.IdGetter;

public final class Product_ implements EntityDescriptor<Product> {
  public static final Class<Product> __ENTITY_CLASS = Product.class;

  public static final String __DB_NAME = "Product";

  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "Product";

  public static final CursorFactory<Product> __CURSOR_FACTORY = new ProductCursorFactory();

  static final ProductIdGetter __ID_GETTER = new ProductIdGetter();

  /**
   * This must precede the descriptors, which receive it as their first argument. Static fields
   * initialize in textual order, so a later position would hand them null.
   */
  public static final Product_ __INSTANCE = new Product_();

  public static final PropertyDescriptor id = new PropertyDescriptor(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final PropertyDescriptor sku = new PropertyDescriptor(__INSTANCE, 1, 2, String.class, "sku");

  /**
   * Price is kept as a String, not a number, so ProductCursor sends it with the other strings.
   */
  public static final PropertyDescriptor price = new PropertyDescriptor(__INSTANCE, 2, 3, String.class, "price");

  public static final PropertyDescriptor insertDate = new PropertyDescriptor(__INSTANCE, 3, 4, long.class, "insertDate");

  public static final PropertyDescriptor lastEditDate = new PropertyDescriptor(__INSTANCE, 4, 5, long.class, "lastEditDate");

  @SuppressWarnings("unchecked")
  public static final PropertyDescriptor[] __ALL_PROPERTIES = new PropertyDescriptor[]{
      id,
      sku,
      price,
      insertDate,
      lastEditDate
  };

  public static final PropertyDescriptor __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Product> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public PropertyDescriptor[] getAllProperties() {
    // Returns the shared array, so callers must not write into it.
    return __ALL_PROPERTIES;
  }

  public PropertyDescriptor getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Product> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Product> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
