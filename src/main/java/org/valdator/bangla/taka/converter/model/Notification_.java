/*
 * Describes the Notification entity to ObjectBox: its database name, entity id, Java class, stored
 * properties, cursor factory and id getter. The static fields are set up in declaration order, so
 * __INSTANCE exists before the Property fields that take it as their owner, and those exist before
 * __ALL_PROPERTIES lists them. NotificationCursor reads the property ids from here, and the
 * EntityInfo getters return these same static objects.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for Notification: its properties, cursor factory and ID getter.
 */
public final class Notification_ implements EntityInfo<Notification> {
    public final static String __DB_NAME = "Notification";
    public final static int __ENTITY_ID = 23;
    public final static String __ENTITY_NAME = "Notification";

    public final static Class<Notification> __ENTITY_CLASS = Notification.class;

    public final static CursorFactory<Notification> __CURSOR_FACTORY = new NotificationCursorFactory();

    /**
     * Package-private so NotificationCursor can share this instance through ID_GETTER.
     */
    final static NotificationIdGetter __ID_GETTER = new NotificationIdGetter();

    /**
     * Must stay above the Property fields. They receive __INSTANCE during static setup, and if it
     * were declared later they would be given null.
     */
    public final static Notification_ __INSTANCE = new Notification_();

    /**
     * Arguments are owner, ordinal, property id, type and name. The trailing true marks this as
     * the id property, and "id" is its database name.
     */
    public final static Property<Notification> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Notification> firestoreId =
            new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    public final static Property<Notification> title =
            new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<Notification> content =
            new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public final static Property<Notification> url =
            new Property<>(__INSTANCE, 4, 5, String.class, "url");

    public final static Property<Notification> locale =
            new Property<>(__INSTANCE, 5, 6, String.class, "locale");

    /**
     * Ordinal 6 follows the order of the list below, while id 9 is what NotificationCursor stores
     * under. The two need not match.
     */
    public final static Property<Notification> visible =
            new Property<>(__INSTANCE, 6, 9, boolean.class, "visible");

    public final static Property<Notification> insertDate =
            new Property<>(__INSTANCE, 7, 7, long.class, "insertDate");

    public final static Property<Notification> lastEditDate =
            new Property<>(__INSTANCE, 8, 8, long.class, "lastEditDate");

    /**
     * Listed in ordinal order 0 to 8, so index i holds the property whose ordinal is i.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            title,
            content,
            url,
            locale,
            visible,
            insertDate,
            lastEditDate
    };

    public final static Property<Notification> __ID_PROPERTY = id;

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
    public Class<Notification> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id 23 declared above.
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }


}
