/*
 * Stores Employee objects through the ObjectBox native cursor. put reads each field through the
 * entity getters and sends the values in three collect calls, keyed by property ids cached from
 * Employee_. The calls must run in this order on one cursor: the first passes flag 1, the middle
 * one passes 0, and the last passes 2 together with the entity id. Only that last call returns the
 * stored id, which is written back onto the entity. After that, the entity is bound to the store
 * and its workDays list is applied.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR for Employee
 */
public final class EmployeeCursor extends Cursor<Employee> {
    /**
     * Taken from Employee_, so getId reads the same id field that put later writes back with
     * setId.
     */
    private static final EmployeeIdGetter ID_GETTER = Employee_.__ID_GETTER;

    /**
     * Property ids are read once from Employee_ when this class loads. put passes these ids, not
     * ordinals, so a value lands under the id the model gives it, for example 12 for photoName and
     * 10 for photoUri.
     */
    private static final int __ID_employeeId = Employee_.employeeId.id;
    private static final int __ID_name = Employee_.name.id;
    private static final int __ID_salary = Employee_.salary.id;
    private static final int __ID_address = Employee_.address.id;
    private static final int __ID_phone = Employee_.phone.id;
    private static final int __ID_email = Employee_.email.id;
    private static final int __ID_photoName = Employee_.photoName.id;
    private static final int __ID_photoUri = Employee_.photoUri.id;
    private static final int __ID_firestoreId = Employee_.firestoreId.id;
    private static final int __ID_insertDate = Employee_.insertDate.id;
    private static final int __ID_lastEditDate = Employee_.lastEditDate.id;

    public EmployeeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Employee_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Employee entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and writes the ID it was stored under back to it.
     */
    @Override
    public final long put(Employee entity) {
        String employeeId = entity.getEmployeeId();
        // A null string is sent with property id 0, which leaves that slot out of the write. For
        // example, a null name is sent as (0, null) instead of (__ID_name, null).
        int __id1 = employeeId != null ? __ID_employeeId : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String address = entity.getAddress();
        int __id4 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id5 = phone != null ? __ID_phone : 0;

        collect400000(this.cursor, 0, 1,
                __id1, employeeId,
                __id2, name,
                __id4, address,
                __id5, phone);

        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        String photoName = entity.getPhotoName();
        int __id12 = photoName != null ? __ID_photoName : 0;
        String photoUri = entity.getPhotoUri();
        int __id10 = photoUri != null ? __ID_photoUri : 0;
        String firestoreId = entity.getFirestoreId();
        int __id11 = firestoreId != null ? __ID_firestoreId : 0;
        collect400000(this.cursor, 0, 0,
                __id6, email,
                __id12, photoName,
                __id10, photoUri,
                __id11, firestoreId);

        // The closing call carries the entity id as key, plus the numeric fields. salary is an int
        // but travels in a long slot, and the unused fourth slot is passed as id 0. An entity
        // whose id is 0 gets a fresh id back, such as 7, and later puts of the same object then
        // address that row.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                __ID_salary, entity.getSalary(),
                0, 0);


        // Keeping the id on the object lets a second put update the row instead of inserting a new
        // one. The workDays step below also depends on it.
        entity.setId(id);

        attachEntity(entity);
        checkApplyToManyToDb(entity.workDays, WorkDay.class);

        return id;
    }

    /**
     * Gives the entity the store its relations are resolved through. put calls this before
     * applying workDays.
     */
    private void attachEntity(Employee entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
