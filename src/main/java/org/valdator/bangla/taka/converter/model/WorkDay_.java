package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import n6.a_2;
import n6.b_2;
import n6.h_2;

/**
 * Properties for entity "WorkDay".
 */
public final class WorkDay_ implements EntityInfo {


    public static final String __DB_NAME = "WorkDay";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "WorkDay";

    public static final Class<WorkDay> __ENTITY_CLASS = WorkDay.class;

    public static final a_2<WorkDay> __CURSOR_FACTORY = new WorkDayCursor.Factory();

    static final WorkDayIdGetter __ID_GETTER = new WorkDayIdGetter();

    public final static WorkDay_ __INSTANCE = new WorkDay_();

    public final static Property id =
            new Property(__INSTANCE, 0, 1, long.class, "", true, "");
    public final static Property day =
            new Property(__INSTANCE, 1, 2, int.class, "day");
    public final static Property month =
            new Property(__INSTANCE, 2, 3, int.class, "month");
    public final static Property year =
            new Property(__INSTANCE, 3, 4, int.class, "year");
    public final static Property entryTime =
            new Property(__INSTANCE, 4, 5, long.class, "entryTime");
    public final static Property exitTime =
            new Property(__INSTANCE, 5, 6, long.class, "exitTime");
    public final static Property insertDate =
            new Property(__INSTANCE, 6, 7, long.class, "insertDate");
    public final static Property lastEditDate =
            new Property(__INSTANCE, 7, 8, long.class, "lastEditDate");
    public final static Property employeeFirestoreId =
            new Property(__INSTANCE, 8, 10, String.class, "employeeFirestoreId");
    public final static Property firestoreId =
            new Property(__INSTANCE, 9, 12, String.class, "firestoreId");
    public final static Property employeeId =
            new Property(__INSTANCE, 10, 9, long.class, "employeeId", true);

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            day,
            month,
            year,
            entryTime,
            exitTime,
            insertDate,
            lastEditDate,
            employeeFirestoreId,
            firestoreId,
            employeeId
    };

    public final static Property __ID_PROPERTY = id;

    public final static RelationInfo<WorkDay, Employee> employee =
            new RelationInfo<>(__INSTANCE, Employee_.__INSTANCE, employeeId, new h_2<WorkDay>() {
                public ToOne<Employee> getToOne(WorkDay entity) {
                    return entity.employee;
                }
            });

    public WorkDay_() {
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a_2<WorkDay> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b_2<WorkDay> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<WorkDay> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * ID getter for {@link WorkDay}.
     */
    static final class WorkDayIdGetter implements b_2<WorkDay> {

        @Override
        public long getId(WorkDay object) {
            return object.getId();
        }
    }
}
