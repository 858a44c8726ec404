/*
 * Describes the ActivityLog entity to ObjectBox: its names, entity id, cursor factory, ID getter
 * and five properties, with no relations. The EntityInfo getters return these static fields, and
 * ActivityLogCursor reads the property ids, so both must change together.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ActivityLog_ implements EntityInfo<ActivityLog> {

    public static final String __DB_NAME = "ActivityLog";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "ActivityLog";

    public static final Class<ActivityLog> __ENTITY_CLASS = ActivityLog.class;

    public static final CursorFactory __CURSOR_FACTORY = new ActivityLogCursorFactory();

    static final ActivityLogIdGetter __ID_GETTER = new ActivityLogIdGetter();

    /**
     * Created before the properties because static fields initialize in source order. If it were
     * placed below them, each Property would be built with a null entity.
     */
    public final static ActivityLog_ __INSTANCE = new ActivityLog_();

    /**
     * The id property is the only one flagged as the ID, and its position 0 matches its place
     * first in __ALL_PROPERTIES.
     */
    public final static Property<ActivityLog> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ActivityLog> firestoreId = new Property<>(__INSTANCE, 1, 2, String.class, "firestoreId");

    public final static Property<ActivityLog> activityDate = new Property<>(__INSTANCE, 2, 3, long.class, "activityDate");

    public final static Property<ActivityLog> insertDate = new Property<>(__INSTANCE, 3, 4, long.class, "insertDate");

    public final static Property<ActivityLog> lastEditDate = new Property<>(__INSTANCE, 4, 5, long.class, "lastEditDate");

    /**
     * The order here follows the positions 0 to 4 given to the properties above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ActivityLog>[] __ALL_PROPERTIES = new Property[]{
            id,
            firestoreId,
            activityDate,
            insertDate,
            lastEditDate
    };

    public final static Property<ActivityLog> __ID_PROPERTY = id;

    @Override
    public Class<ActivityLog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Property<ActivityLog> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ActivityLog> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<ActivityLog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
