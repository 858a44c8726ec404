/*
 * Describes the Setting entity to the store: its names, entity id, the SettingCursor factory, the
 * id getter and seven properties, with no relations. Each EntityInfo method returns a static
 * constant. __INSTANCE is declared before the properties because they are built from it and static
 * fields initialize in order.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Setting".
 */
public final class Setting_ implements EntityInfo {

    public static final String __ENTITY_NAME = "Setting";

    public static final String __DB_NAME = "Setting";

    public static final int __ENTITY_ID = 17;

    public static final Class<Setting> __ENTITY_CLASS = Setting.class;

    public static final CursorFactory __CURSOR_FACTORY = new SettingCursor$Factory();

    /**
     * Package-private; SettingCursor takes its ID_GETTER from here.
     */
    static final Setting_$SettingIdGetter __ID_GETTER = new Setting_$SettingIdGetter();

    public final static Setting_ __INSTANCE = new Setting_();

    /**
     * Ordinal, property id, type and name follow __INSTANCE; true and "id" mark this as the id
     * property, the one that __ID_PROPERTY and getIdProperty return.
     */
    public final static Property<Setting> id = new Property<>(__INSTANCE,0,1,long.class,"id",true,"id");
    public final static Property<Setting> name = new Property<>(__INSTANCE,1,2,String.class,"name");
    public final static Property<Setting> stringValue = new Property<>(__INSTANCE,2,3,String.class,"stringValue");
    /**
     * Cursors send this as an int, 1 for true and 0 for false.
     */
    public final static Property<Setting> booleanValue = new Property<>(__INSTANCE,3,4,boolean.class,"booleanValue");
    public final static Property<Setting> longValue = new Property<>(__INSTANCE,4,5,long.class,"longValue");
    public final static Property<Setting> insertDate = new Property<>(__INSTANCE,5,6,long.class,"insertDate");
    public final static Property<Setting> lastEditDate = new Property<>(__INSTANCE,6,7,long.class,"lastEditDate");
    /**
     * Each entry sits at the index given by its ordinal, from id at 0 through lastEditDate at 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id, name, stringValue, booleanValue, longValue, insertDate, lastEditDate};
    public final static Property<Setting> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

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
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }
}
