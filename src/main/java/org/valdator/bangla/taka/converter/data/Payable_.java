/*
 * Describes the Payable entity to the store as static metadata: its class, names, numeric entity
 * id, nine property descriptors, the id getter, the cursor factory and the payments relation to
 * Payment. All of it is built once in static initializers, and one shared instance is passed into
 * every descriptor, so the fields depend on their textual order. The EntityDescriptor getters only
 * return these static fields.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityDescriptor;
import io.objectbox.PropertyDescriptor;
import io.objectbox.relation.RelationInfo;

import z5.CursorFactory;
import z5.IdGetter;

public final class Payable_ implements EntityDescriptor<Payable> {
  public static final Class<Payable> __ENTITY_CLASS = Payable.class;

  public static final String __DB_NAME = "Payable";

  public static final int __ENTITY_ID = 16;

  public static final String __ENTITY_NAME = "Payable";

  public static final CursorFactory<Payable> __CURSOR_FACTORY = new PayableCursorFactory();

  static final PayableIdGetter __ID_GETTER = new PayableIdGetter();

  /**
   * This must stay above the property descriptors and the relation. Static fields initialize in
   * textual order, so any of them declared earlier would receive null instead of this instance.
   */
  public static final Payable_ __INSTANCE = new Payable_();

  /**
   * In each descriptor the first number matches its position in __ALL_PROPERTIES (id is 0, pending
   * is 8) and the second is one higher. A new property would continue both sequences.
   */
  public static final PropertyDescriptor id = new PropertyDescriptor(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final PropertyDescriptor date = new PropertyDescriptor(__INSTANCE, 1, 2, long.class, "date");

  public static final PropertyDescriptor amount = new PropertyDescriptor(__INSTANCE, 2, 3, long.class, "amount");

  public static final PropertyDescriptor creditorName = new PropertyDescriptor(__INSTANCE, 3, 4, String.class, "creditorName");

  public static final PropertyDescriptor creditorPhoneNumber = new PropertyDescriptor(__INSTANCE, 4, 5, String.class, "creditorPhoneNumber");

  public static final PropertyDescriptor note = new PropertyDescriptor(__INSTANCE, 5, 6, String.class, "note");

  public static final PropertyDescriptor insertDate = new PropertyDescriptor(__INSTANCE, 6, 7, long.class, "insertDate");

  public static final PropertyDescriptor lastEditDate = new PropertyDescriptor(__INSTANCE, 7, 8, long.class, "lastEditDate");

  public static final PropertyDescriptor pending = new PropertyDescriptor(__INSTANCE, 8, 9, long.class, "pending");

  /**
   * Declared after every descriptor so no element is null. Its order follows the first descriptor
   * number.
   */
  @SuppressWarnings("unchecked")
  public static final PropertyDescriptor[] __ALL_PROPERTIES = new PropertyDescriptor[]{
      id,
      date,
      amount,
      creditorName,
      creditorPhoneNumber,
      note,
      insertDate,
      lastEditDate,
      pending
  };

  public static final PropertyDescriptor __ID_PROPERTY = id;

  @SuppressWarnings("unchecked")
  public static final RelationInfo<Payable, Payment> payments = new RelationInfo<>(__INSTANCE,
      Payment_.__INSTANCE, new PayableToManyGetter(), 5);

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Payable> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public PropertyDescriptor[] getAllProperties() {
    // Returns the shared array, not a copy, so callers must not write into it.
    return __ALL_PROPERTIES;
  }

  public PropertyDescriptor getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Payable> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Payable> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
