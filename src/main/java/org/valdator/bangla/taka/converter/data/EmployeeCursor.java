/*
 * Writes Employee objects to the ObjectBox store and then syncs their workDays relation. put()
 * sends the scalar fields in two collect calls and stores the returned id on the entity. It then
 * attaches the store to the entity, and only after that applies pending to-many changes for
 * WorkDay. Property ids come from Employee_.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

/**
 * Cursor class for {@link Employee}.
 */
public final class EmployeeCursor extends Cursor<Employee> {
    private final static int __ID_employeeId = Employee_.employeeId.id;
    private final static int __ID_name = Employee_.name.id;
    private final static int __ID_salary = Employee_.salary.id;
    private final static int __ID_address = Employee_.address.id;
    private final static int __ID_phone = Employee_.phone.id;
    private final static int __ID_email = Employee_.email.id;
    private final static int __ID_insertDate = Employee_.insertDate.id;
    private final static int __ID_lastEditDate = Employee_.lastEditDate.id;
    private final static int __ID_photoUri = Employee_.photoUri.id;

    static final class Factory implements CursorFactory<Employee> {
        @Override
        public Cursor<Employee> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EmployeeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static Employee_.EmployeeIdGetter ID_GETTER = Employee_.__ID_GETTER;


    public EmployeeCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Employee_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Employee entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Employee entity) {
        String employeeId = entity.getEmployeeId();
        // A null string maps to property id 0, the padding id, so it is skipped rather than
        // written.
        int __id1 = employeeId != null ? __ID_employeeId : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String address = entity.getAddress();
        int __id3 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id4 = phone != null ? __ID_phone : 0;

        // Flag 1 begins the write with the first four strings; email and photoUri follow in the
        // completing call.
        collect400000(cursor, 0, 1,
                __id1, employeeId, __id2, name, __id3, address, __id4, phone);

        String email = entity.getEmail();
        int __id5 = email != null ? __ID_email : 0;
        String photoUri = entity.getPhotoUri();
        int __id6 = photoUri != null ? __ID_photoUri : 0;

        // Flag 2 finishes the write under the entity's id. salary, an int, fills the third long
        // slot and is widened to long.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, email, __id6, photoUri, 0, null, 0, null,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                __ID_salary, entity.getSalary(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.setId(id);

        // This runs after setId, so the relation is applied with the final owner id. The store is
        // attached before checkApplyToManyToDb writes the workDays changes.
        attachEntity(entity);
        checkApplyToManyToDb(entity.workDays, WorkDay.class);
        return id;
    }

    /**
     * Copies this cursor's boxStoreForEntities onto the entity's __boxStore field.
     */
    private void attachEntity(Employee entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
