/*
 * Describes the WorkDay entity: one shared instance, ten k_2 descriptors and their ordered list,
 * the employee link to Employee, and the names, entity id, class, cursor factory and id getter
 * returned by the d_2 methods. WorkDayCursor uses each descriptor's v field when writing values,
 * and the employee link is built from the employeeId descriptor. Static fields initialize in
 * textual order, so the instance comes first, and the list and link come after the descriptors
 * they hold.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;
import io.objectbox.relation.RelationInfo;

import z5.b_2;
import z5.c_2;

public final class WorkDay_ implements d_2 {

    /**
     * Declared first because every descriptor and the employee link are constructed with this
     * instance.
     */
    public static final WorkDay_ __INSTANCE = new WorkDay_();

    public static final k_2 id =
            new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final k_2 day =
            new k_2(__INSTANCE, 1, 2, int.class, "day");

    public static final k_2 month =
            new k_2(__INSTANCE, 2, 3, int.class, "month");

    public static final k_2 year =
            new k_2(__INSTANCE, 3, 4, int.class, "year");

    public static final k_2 entryTime =
            new k_2(__INSTANCE, 4, 5, long.class, "entryTime");

    public static final k_2 exitTime =
            new k_2(__INSTANCE, 5, 6, long.class, "exitTime");

    public static final k_2 insertDate =
            new k_2(__INSTANCE, 6, 7, long.class, "insertDate");

    public static final k_2 lastEditDate =
            new k_2(__INSTANCE, 7, 8, long.class, "lastEditDate");

    /**
     * Unlike the earlier descriptors, the second number here is not one above the first:
     * employeeFirestoreId has 8 and 10 while employeeId has 9 and 9, so neither can be taken from
     * position.
     */
    public static final k_2 employeeFirestoreId =
            new k_2(__INSTANCE, 8, 10, String.class, "employeeFirestoreId");

    /**
     * The only descriptor besides id built with an extra true argument; the employee link below is
     * built on it.
     */
    public static final k_2 employeeId =
            new k_2(__INSTANCE, 9, 9, long.class, "employeeId", true);

    public static final k_2[] __ALL_PROPERTIES = {
            id,
            day,
            month,
            year,
            entryTime,
            exitTime,
            insertDate,
            lastEditDate,
            employeeFirestoreId,
            employeeId
    };

    public static final k_2 __ID_PROPERTY = id;

    /**
     * Links WorkDay to Employee through the employeeId descriptor and WorkDayEmployeeGetter; it
     * must follow employeeId or it would receive null, and referring to Employee_.__INSTANCE also
     * initializes Employee_.
     */
    public static final RelationInfo<WorkDay, Employee> employee = new RelationInfo<>(__INSTANCE, Employee_.__INSTANCE,
            employeeId, new WorkDayEmployeeGetter());

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<WorkDay> getEntityClass() {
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

    public static final String  __DB_NAME = "WorkDay";

    public static final String __ENTITY_NAME = "WorkDay";

    /**
     * A compile-time constant, so its place after the getters does not matter.
     */
    public static final int __ENTITY_ID = 9;

    public static final Class<WorkDay> __ENTITY_CLASS = WorkDay.class;

    public static final b_2<WorkDay> __CURSOR_FACTORY = new WorkDayCursorFactory();

    static final WorkDayIdGetter __ID_GETTER = new WorkDayIdGetter();

}
