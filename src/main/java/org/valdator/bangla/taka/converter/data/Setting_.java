/*
 * Describes the Setting entity: one shared instance, seven k_2 descriptors with their ordered
 * list, and the name, entity id, class, cursor factory and id getter returned by the d_2 methods.
 * SettingCursor reads each descriptor's v field to label the values it writes. Static fields
 * initialize top to bottom, so the instance has to come first and the list after the descriptors.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;

import z5.b_2;
import z5.c_2;

public final class Setting_ implements d_2 {

    /**
     * Declared first because every descriptor below is constructed with it and would otherwise get
     * null.
     */
    public static final Setting_ __INSTANCE = new Setting_();

    public static final k_2 id =
            new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final k_2 name =
            new k_2(__INSTANCE, 1, 2, String.class, "name");

    public static final k_2 stringValue =
            new k_2(__INSTANCE, 2, 3, String.class, "stringValue");

    /**
     * Declared with boolean.class, yet SettingCursor.put sends this value as 1 or 0 through an int
     * slot.
     */
    public static final k_2 booleanValue =
            new k_2(__INSTANCE, 3, 4, boolean.class, "booleanValue");

    public static final k_2 longValue =
            new k_2(__INSTANCE, 4, 5, long.class, "longValue");

    public static final k_2 insertDate =
            new k_2(__INSTANCE, 5, 6, long.class, "insertDate");

    public static final k_2 lastEditDate =
            new k_2(__INSTANCE, 6, 7, long.class, "lastEditDate");

    /**
     * Order follows the first constructor number, 0 through 6, and must come after the descriptors
     * so no entry is null.
     */
    public static final k_2[] __ALL_PROPERTIES = {
            id,
            name,
            stringValue,
            booleanValue,
            longValue,
            insertDate,
            lastEditDate
    };

    public static final k_2 __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Setting> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public k_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public k_2 getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2 getIdGetter() {
        return __ID_GETTER;
    }

    public static final String  __DB_NAME = "Setting";

    public static final String __ENTITY_NAME = "Setting";

    public static final int __ENTITY_ID = 17;

    public static final Class<Setting> __ENTITY_CLASS = Setting.class;

    /**
     * Constructed once when Setting_ initializes; getCursorFactory returns this same object on
     * every call.
     */
    public static final b_2<Setting> __CURSOR_FACTORY = new SettingCursorFactory();

    static final SettingIdGetter __ID_GETTER = new SettingIdGetter();

}
