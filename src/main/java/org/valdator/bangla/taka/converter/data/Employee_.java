/*
 * Describes the Employee entity for ObjectBox: database name, entity id, ordered Property list, id
 * getter, cursor factory and the workDays relation. EmployeeCursor reads its property ids from the
 * Property fields here. The relation links Employee to WorkDay through WorkDay_.employeeId. It
 * gives the library getters for both the list on Employee and the ToOne on WorkDay.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import z5.CursorFactory;
import z5.IdGetter;
import z5.ToManyGetter;
import z5.ToOneGetter;

public final class Employee_ implements EntityInfo<Employee> {

    public static final String __DB_NAME = "Employee";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "Employee";
    public static final Class<Employee> __ENTITY_CLASS = Employee.class;
    public static final CursorFactory<Employee> __CURSOR_FACTORY = new EmployeeCursor.Factory();
    static final EmployeeIdGetter __ID_GETTER = new EmployeeIdGetter();

    /**
     * This is created before the Property fields and the relation below, all of which take this
     * instance; static initializers run in source order.
     */
    public final static Employee_ __INSTANCE = new Employee_();

    public static final Property<Employee>[] __ALL_PROPERTIES;
    public static final Property<Employee> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Employee> employeeId =
        new Property<>(__INSTANCE, 1, 2, String.class, "employeeId");
    public static final Property<Employee> name =
        new Property<>(__INSTANCE, 2, 3, String.class, "name");
    /**
     * salary is stored as an int under property id 4, and the cursor passes it through a long
     * slot.
     */
    public static final Property<Employee> salary =
        new Property<>(__INSTANCE, 3, 4, int.class, "salary");
    public static final Property<Employee> address =
        new Property<>(__INSTANCE, 4, 5, String.class, "address");
    public static final Property<Employee> phone =
        new Property<>(__INSTANCE, 5, 6, String.class, "phone");
    public static final Property<Employee> email =
        new Property<>(__INSTANCE, 6, 7, String.class, "email");
    public static final Property<Employee> insertDate =
        new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");
    public static final Property<Employee> lastEditDate =
        new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");
    public static final Property<Employee> photoUri =
        new Property<>(__INSTANCE, 9, 10, String.class, "photoUri");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Employee> __ID_PROPERTY = (io.objectbox.Property) id;

    static {
        // The array is assigned after every Property field is initialized, so no entry is null;
        // ordinals 0 to 9 follow this order.
        __ALL_PROPERTIES = new Property[]{
            id,
            employeeId,
            name,
            salary,
            address,
            phone,
            email,
            insertDate,
            lastEditDate,
            photoUri,
        };
    }

    @Override
    public String getDbName() {
        // These literals repeat __DB_NAME, __ENTITY_ID and __ENTITY_NAME; changing one without the
        // other leaves the interface and the static fields disagreeing.
        return "Employee";
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    @Override
    public Class<Employee> getEntityClass() {
        return Employee.class;
    }

    @Override
    public String getEntityName() {
        return "Employee";
    }

    public Property<Employee> getIdProperty() {
        return id;
    }

    @Override
    public Property<Employee>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Employee> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Employee> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    // Employee.workDays is the to-many side of WorkDay.employee
    public static final RelationInfo<Employee, WorkDay> workDays = new RelationInfo<>(__INSTANCE, WorkDay_.__INSTANCE,
        new ToManyGetter<Employee>() {
            // The relation has no column in __ALL_PROPERTIES; it is resolved through
            // WorkDay_.employeeId, and this getter hands the library the Employee's workDays list.
            @Override
            public List<WorkDay> getToMany(Employee entity) {
                return entity.workDays;
            }
        }, WorkDay_.employeeId,
        new ToOneGetter<WorkDay>() {
            // This gives the library the ToOne on the WorkDay side, so it can reach the other end
            // of the same link.
            @Override
            public ToOne<Employee> getToOne(WorkDay entity) {
                return entity.employee;
            }
        });

    static final class EmployeeIdGetter implements IdGetter<Employee> {
        @Override
        public long getId(Employee object) {
            return object.getId();
        }
    }
}
