/*
 * Writes WorkDay entities to the store, together with the linked Employee when its ToOne has a
 * pending target. put first stores that employee through a relation cursor. It then sends the
 * fields in two native calls; the second adds lastEditDate and the employee id and returns the
 * WorkDay's id. After that id is set, the entity is given the cursor's box store.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class WorkDayCursor extends Cursor<WorkDay> {
    /**
     * WorkDay_.WorkDayIdGetter is a nested class, unlike the separate id getter classes used by
     * the other entities.
     */
    private final static WorkDay_.WorkDayIdGetter ID_GETTER = WorkDay_.__ID_GETTER;

    private final static int __ID_day =  WorkDay_.day.id;
    private final static int __ID_month =  WorkDay_.month.id;
    private final static int __ID_year =  WorkDay_.year.id;
    private final static int __ID_entryTime =  WorkDay_.entryTime.id;
    private final static int __ID_exitTime =  WorkDay_.exitTime.id;
    private final static int __ID_insertDate =  WorkDay_.insertDate.id;
    private final static int __ID_lastEditDate =  WorkDay_.lastEditDate.id;
    private final static int __ID_employeeFirestoreId =  WorkDay_.employeeFirestoreId.id;
    private final static int __ID_firestoreId =  WorkDay_.firestoreId.id;
    private final static int __ID_employeeId =  WorkDay_.employeeId.id;

    /**
     * Sets the entity's __boxStore to the cursor's boxStoreForEntities; put calls this only after
     * the id is assigned.
     */
    private void attachEntity(WorkDay entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(WorkDay entity) {
        return ID_GETTER.getId(entity);
    }

    public WorkDayCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorkDay_.__INSTANCE, boxStore);
    }

    @Override
    public long put(WorkDay entity) {
        // Store a new or changed employee first so its id can be written below
        ToOne<Employee> to = entity.employee;
        if (to != null && to.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Employee.class);
            try {
                to.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed even if putting the target fails.
                targetCursor.close();
            }
        }

        String employeeFirestoreId = entity.getEmployeeFirestoreId();
        int __id11 = employeeFirestoreId != null ? __ID_employeeFirestoreId : 0;
        String firestoreId = entity.getFirestoreId();
        int __id9 = firestoreId != null ? __ID_firestoreId : 0;

        long entryTime = entity.getEntryTime();

        // First part of the put; the second call completes it and assigns the id
        collect313311(cursor, 0, 1,
                __id11, employeeFirestoreId, __id9, firestoreId, 0,
                null, 0, null, __ID_entryTime, entryTime,
                __ID_exitTime, entity.getExitTime(), __ID_insertDate, entity.getInsertDate(),
                __ID_day, entity.getDay(), __ID_month, entity.getMonth(),
                __ID_year, entity.getYear(), 0, 0.0F,
                0, 0.0);

        // The first call already filled all three long slots, so lastEditDate and employeeId go
        // here. employeeId is read after the target put above, so a newly stored employee's id is
        // included.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0,
                null, 0, null, __ID_lastEditDate, entity.getLastEditDate(),
                __ID_employeeId, entity.employee.getTargetId(), 0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }
}
