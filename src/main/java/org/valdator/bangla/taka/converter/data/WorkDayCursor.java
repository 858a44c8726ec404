/*
 * Writes a WorkDay into ObjectBox: put first stores a pending Employee target, then sends the
 * fields in two collect313311 calls and records the id. The second call carries the employee
 * relation as the target's id, so the target has to be stored before it. After writing the id
 * back, put attaches the cursor's store to the entity.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class WorkDayCursor extends Cursor<WorkDay> {
    private static final WorkDayIdGetter ID_GETTER = WorkDay_.__ID_GETTER;

    public WorkDayCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorkDay_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WorkDay entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WorkDay entity) {
        // Store the related employee first if it still has to be put
        ToOne<Employee> employee__toOne = entity.employee;
        // Skipped when the relation is null or its target needs no put; otherwise the employee
        // must get its id here, before the second collect call reads getTargetId.
        if (employee__toOne != null && employee__toOne.internalRequiresPutTarget()) {
            Cursor<Employee> targetCursor = getRelationTargetCursor(Employee.class);
            try {
                employee__toOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when putting the target
                // throws.
                targetCursor.close();
            }
        }

        String employeeFirestoreId = entity.getEmployeeFirestoreId();
        int __id10 = employeeFirestoreId != null ? __ID_employeeFirestoreId : 0;

        // Opening call with flag 1 and id 0: the single string, entry, exit and insert times in
        // the three long slots, and day, month and year in the three int slots; its result is
        // discarded.
        collect313311(this.cursor, 0, 1, __id10, employeeFirestoreId, 0, null, 0, null, 0, null,
                __ID_entryTime, entity.getEntryTime(), __ID_exitTime, entity.getExitTime(), __ID_insertDate, entity.getInsertDate(),
                __ID_day, entity.getDay(), __ID_month, entity.getMonth(), __ID_year, entity.getYear(), 0, 0, 0, 0);

        // Closing call with flag 2: lastEditDate and the employee's target id fill two long slots,
        // and the id it returns becomes the entity's id.
        long id = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_lastEditDate, entity.getLastEditDate(), __ID_employeeId, employee__toOne.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        // Sets the entity's __boxStore to the cursor's boxStoreForEntities; of the cursors here,
        // only WorkDayCursor does this after put.
        attachEntity(entity);
        return id;
    }

    private void attachEntity(WorkDay entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    private static final int __ID_day = WorkDay_.day.v;
    private static final int __ID_month = WorkDay_.month.v;
    private static final int __ID_year = WorkDay_.year.v;
    private static final int __ID_entryTime = WorkDay_.entryTime.v;
    private static final int __ID_exitTime = WorkDay_.exitTime.v;
    private static final int __ID_insertDate = WorkDay_.insertDate.v;
    private static final int __ID_lastEditDate = WorkDay_.lastEditDate.v;
    private static final int __ID_employeeFirestoreId = WorkDay_.employeeFirestoreId.v;
    private static final int __ID_employeeId = WorkDay_.employeeId.v;
}
