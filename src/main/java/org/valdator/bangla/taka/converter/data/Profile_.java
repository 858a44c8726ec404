/*
 * Describes the Profile entity to the store as static metadata: its class, names, numeric entity
 * id, nine property descriptors, the id getter and the cursor factory. Six of the properties are
 * strings, while id and the two dates are longs. ProfileCursor reads the descriptor ids and the id
 * getter from these fields when it loads, and the getters only return them.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityDescriptor;
import io.objectbox.PropertyDescriptor;

import z5.CursorFactory;
import z5.IdGetter;

public final class Profile_ implements EntityDescriptor<Profile> {
  public static final Class<Profile> __ENTITY_CLASS = Profile.class;

  public static final String __DB_NAME = "Profile";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "Profile";

  public static final CursorFactory<Profile> __CURSOR_FACTORY = new ProfileCursorFactory();

  static final ProfileIdGetter __ID_GETTER = new ProfileIdGetter();

  /**
   * This has to come before the descriptors, which all take it as their first argument. Static
   * fields initialize top to bottom, so placed later it would still be null.
   */
  public static final Profile_ __INSTANCE = new Profile_();

  /**
   * The first number is the position in __ALL_PROPERTIES (0 through 8) and the second is one
   * higher.
   */
  public static final PropertyDescriptor id = new PropertyDescriptor(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final PropertyDescriptor name = new PropertyDescriptor(__INSTANCE, 1, 2, String.class, "name");

  public static final PropertyDescriptor logoUrl = new PropertyDescriptor(__INSTANCE, 2, 3, String.class, "logoUrl");

  public static final PropertyDescriptor address = new PropertyDescriptor(__INSTANCE, 3, 4, String.class, "address");

  public static final PropertyDescriptor phone = new PropertyDescriptor(__INSTANCE, 4, 5, String.class, "phone");

  public static final PropertyDescriptor email = new PropertyDescriptor(__INSTANCE, 5, 6, String.class, "email");

  public static final PropertyDescriptor website = new PropertyDescriptor(__INSTANCE, 6, 7, String.class, "website");

  public static final PropertyDescriptor insertDate = new PropertyDescriptor(__INSTANCE, 7, 8, long.class, "insertDate");

  public static final PropertyDescriptor lastEditDate = new PropertyDescriptor(__INSTANCE, 8, 9, long.class, "lastEditDate");

  /**
   * Listed after every descriptor so none is null when the array is built.
   */
  @SuppressWarnings("unchecked")
  public static final PropertyDescriptor[] __ALL_PROPERTIES = new PropertyDescriptor[]{
      id,
      name,
      logoUrl,
      address,
      phone,
      email,
      website,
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
  public Class<Profile> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public PropertyDescriptor[] getAllProperties() {
    // Returns the shared array, not a copy, so callers must not change it.
    return __ALL_PROPERTIES;
  }

  public PropertyDescriptor getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Profile> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Profile> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
}
