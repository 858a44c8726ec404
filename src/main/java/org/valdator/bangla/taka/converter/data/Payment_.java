/*
 * Describes the Payment entity to the store as static metadata: its class, names, numeric entity
 * id, seven property descriptors, the id getter and the cursor factory. receivableId and payableId
 * are plain string properties here, with no relation object. PaymentCursor reads the descriptor
 * ids and the id getter from these fields when it loads.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityDescriptor;
import io.objectbox.PropertyDescriptor;

import z5.CursorFactory;
import z5.IdGetter;

public final class Payment_ implements EntityDescriptor<Payment> {
  public static final Class<Payment> __ENTITY_CLASS = Payment.class;

  public static final String __DB_NAME = "Payment";

  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "Payment";

  public static final CursorFactory<Payment> __CURSOR_FACTORY = new PaymentCursorFactory();

  static final PaymentIdGetter __ID_GETTER = new PaymentIdGetter();

  /**
   * Created before the descriptors because each one passes it in, and static fields initialize top
   * to bottom.
   */
  public static final Payment_ __INSTANCE = new Payment_();

  /**
   * The first number equals the position in __ALL_PROPERTIES (0 to 6) and the second runs one
   * higher. PaymentCursor reads each descriptor's id field.
   */
  public static final PropertyDescriptor id = new PropertyDescriptor(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final PropertyDescriptor date = new PropertyDescriptor(__INSTANCE, 1, 2, long.class, "date");

  public static final PropertyDescriptor amount = new PropertyDescriptor(__INSTANCE, 2, 3, long.class, "amount");

  public static final PropertyDescriptor receivableId = new PropertyDescriptor(__INSTANCE, 3, 4, String.class, "receivableId");

  public static final PropertyDescriptor insertDate = new PropertyDescriptor(__INSTANCE, 4, 5, long.class, "insertDate");

  public static final PropertyDescriptor lastEditDate = new PropertyDescriptor(__INSTANCE, 5, 6, long.class, "lastEditDate");

  public static final PropertyDescriptor payableId = new PropertyDescriptor(__INSTANCE, 6, 7, String.class, "payableId");

  @SuppressWarnings("unchecked")
  public static final PropertyDescriptor[] __ALL_PROPERTIES = new PropertyDescriptor[]{
      id,
      date,
      amount,
      receivableId,
      insertDate,
      lastEditDate,
      payableId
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
  public Class<Payment> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public PropertyDescriptor[] getAllProperties() {
    // Hands out the shared array itself, so callers must not modify it.
    return __ALL_PROPERTIES;
  }

  public PropertyDescriptor getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Payment> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Payment> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
