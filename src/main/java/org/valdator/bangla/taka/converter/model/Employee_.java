/*
 * Describes the Employee entity to ObjectBox: its names, entity id, id getter, cursor factory, one
 * Property per stored field, and the workDays relation to WorkDay. EmployeeCursor reads its
 * property ids from here, and the store reaches the cursor factory and id getter through the
 * EntityInfo getters. Each of those getters returns a static field, and static fields initialize
 * top to bottom. That order matters: the properties and the relation are built with __INSTANCE,
 * and __ID_PROPERTY with id, so each field must come after the field it uses.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.relation.RelationInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Employee".
 */
public final class Employee_ implements EntityInfo<Employee> {

    // Leave initializers be ordered as-is.
    public static final String __DB_NAME = "Employee";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "Employee";

    public static final Class<Employee> __ENTITY_CLASS = Employee.class;

    public static final CursorFactory<Employee> __CURSOR_FACTORY = new EmployeeCursorFactory();

    @SuppressWarnings("unused")
    static final EmployeeIdGetter __ID_GETTER = new EmployeeIdGetter();

    /**
     * Must be created before the Property fields below. If it were moved after them, static
     * initialization would hand each of them null as its owner.
     */
    public final static Employee_ __INSTANCE = new Employee_();

    /**
     * The Property arguments are owner, ordinal, property id, type and name. The ordinal matches
     * the position in __ALL_PROPERTIES, while the id is what EmployeeCursor writes under. The
     * trailing true and name mark this one as the id property.
     */
    public final static io.objectbox.Property<Employee> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Employee> employeeId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "employeeId");

    public final static io.objectbox.Property<Employee> name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static io.objectbox.Property<Employee> salary = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "salary");

    public final static io.objectbox.Property<Employee> address = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "address");

    public final static io.objectbox.Property<Employee> phone = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "phone");

    public final static io.objectbox.Property<Employee> email = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "email");

    /**
     * From here on, ordinal and id no longer line up: photoName is ordinal 7 but id 12, and
     * insertDate is ordinal 10 but id 8. Code that addresses a property must therefore choose the
     * right one of the two numbers.
     */
    public final static io.objectbox.Property<Employee> photoName = new io.objectbox.Property<>(__INSTANCE, 7, 12, String.class, "photoName");

    public final static io.objectbox.Property<Employee> photoUri = new io.objectbox.Property<>(__INSTANCE, 8, 10, String.class, "photoUri");

    public final static io.objectbox.Property<Employee> firestoreId = new io.objectbox.Property<>(__INSTANCE, 9, 11, String.class, "firestoreId");

    public final static io.objectbox.Property<Employee> insertDate = new io.objectbox.Property<>(__INSTANCE, 10, 8, long.class, "insertDate");

    public final static io.objectbox.Property<Employee> lastEditDate = new io.objectbox.Property<>(__INSTANCE, 11, 9, long.class, "lastEditDate");

    /**
     * Kept in ordinal order, so index i holds the property whose ordinal is i. getAllProperties
     * returns this very array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Employee>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            employeeId,
            name,
            salary,
            address,
            phone,
            email,
            photoName,
            photoUri,
            firestoreId,
            insertDate,
            lastEditDate
    };

    public final static io.objectbox.Property<Employee> __ID_PROPERTY = id;

    /**
     * Links an Employee to the WorkDay objects whose employeeId points back at it. The list comes
     * from EmployeeWorkDaysGetter and the other side from WorkDayEmployeeGetter. Building it needs
     * WorkDay_ to be loaded for its instance and its employeeId property.
     */
    public final static RelationInfo<Employee,WorkDay> workDays = new RelationInfo<>(Employee_.__INSTANCE, WorkDay_.__INSTANCE, new EmployeeWorkDaysGetter(), WorkDay_.employeeId, new WorkDayEmployeeGetter());

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Employee> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public io.objectbox.Property<Employee> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Employee> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Employee> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.Property<Employee>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
