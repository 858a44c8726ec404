/*
 * Describes the WorkDay entity to ObjectBox with static Property descriptors for its eleven
 * fields, the id property, a cursor factory, an id getter and a to-one relation to Employee. One
 * shared __INSTANCE owns every descriptor, and the interface methods hand back these static
 * constants.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Properties for entity "WorkDay".
 */
public final class WorkDay_ implements EntityInfo {


    public static final String __DB_NAME = "WorkDay";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "WorkDay";

    public static final Class<WorkDay> __ENTITY_CLASS = WorkDay.class;

    public static final CursorFactory<WorkDay> __CURSOR_FACTORY = new WorkDayCursor$Factory();

    static final WorkDayIdGetter __ID_GETTER = new WorkDayIdGetter();

    /**
     * Declared before the Property and RelationInfo fields because their initializers reference
     * it, and static fields are initialized in textual order.
     */
    public final static WorkDay_ __INSTANCE = new WorkDay_();

    /**
     * Built with a true flag and the name "id" repeated; __ID_PROPERTY and getIdProperty return
     * this descriptor.
     */
    public final static Property<WorkDay> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is each property's index in __ALL_PROPERTIES, 0 through 10; the third
     * follows its own numbering, e.g. employeeFirestoreId is index 8 but 10, and employeeId is
     * index 10 but 9.
     */
    public final static Property<WorkDay> day =
            new Property<>(__INSTANCE, 1, 2, int.class, "day");
    public final static Property<WorkDay> month =
            new Property<>(__INSTANCE, 2, 3, int.class, "month");
    public final static Property<WorkDay> year =
            new Property<>(__INSTANCE, 3, 4, int.class, "year");
    public final static Property<WorkDay> entryTime =
            new Property<>(__INSTANCE, 4, 5, long.class, "entryTime");
    public final static Property<WorkDay> exitTime =
            new Property<>(__INSTANCE, 5, 6, long.class, "exitTime");
    public final static Property<WorkDay> insertDate =
            new Property<>(__INSTANCE, 6, 7, long.class, "insertDate");
    public final static Property<WorkDay> lastEditDate =
            new Property<>(__INSTANCE, 7, 8, long.class, "lastEditDate");
    public final static Property<WorkDay> employeeFirestoreId =
            new Property<>(__INSTANCE, 8, 10, String.class, "employeeFirestoreId");
    public final static Property<WorkDay> firestoreId =
            new Property<>(__INSTANCE, 9, 12, String.class, "firestoreId");
    /**
     * Holds the target id that the employee RelationInfo below links through; it also takes an
     * extra true flag.
     */
    public final static Property<WorkDay> employeeId =
            new Property<>(__INSTANCE, 10, 9, long.class, "employeeId", true);

    /**
     * Listed in the same order as the index arguments above, 0 to 10.
     */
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

    public final static Property<WorkDay> __ID_PROPERTY = id;

    /**
     * Links each WorkDay to one Employee via employeeId, reading the target holder from the
     * entity's employee ToOne field.
     */
    public final static RelationInfo<WorkDay, Employee> employee =
            new RelationInfo<>(__INSTANCE, Employee_.__INSTANCE, employeeId, new ToOneGetter<WorkDay, Employee>() {
                @Override
                public ToOne<Employee> getToOne(WorkDay entity) {
                    return entity.employee;
                }
            });

    public WorkDay_() {
    }

    /**
     * This and the other interface methods only return the static constants above, so all callers
     * share the same objects.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WorkDay> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WorkDay> getIdGetter() {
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
    static final class WorkDayIdGetter implements IdGetter<WorkDay> {

        @Override
        public long getId(WorkDay object) {
            // A null WorkDay throws NullPointerException here.
            return object.getId();
        }
    }
}
