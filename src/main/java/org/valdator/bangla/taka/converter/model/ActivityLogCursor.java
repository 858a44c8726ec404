/*
 * Writes ActivityLog objects into ObjectBox through one native collect call and stores the
 * returned ID on the object. It has no relations, so unlike AccountCursor it neither attaches the
 * store nor processes linked lists.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ActivityLogCursor extends Cursor<ActivityLog> {

    private static final ActivityLogIdGetter ID_GETTER = ActivityLog_.__ID_GETTER;

    private final static int __ID_firestoreId = ActivityLog_.firestoreId.id;
    private final static int __ID_activityDate = ActivityLog_.activityDate.id;
    private final static int __ID_insertDate = ActivityLog_.insertDate.id;
    private final static int __ID_lastEditDate = ActivityLog_.lastEditDate.id;

    public ActivityLogCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ActivityLog_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ActivityLog entity) {
        return ID_GETTER.getId(entity);
    }

    /** @return The entity ID of the object inserted. */
    @Override
    public long put(ActivityLog entity) {
        String firestoreId = entity.getFirestoreId();
        // firestoreId is the only optional field: when it is null, the property id is 0 and the
        // slot is skipped. The three dates are primitive longs and are always written.
        int __id1 = firestoreId != null ? __ID_firestoreId : 0;

        long id = collect313311(cursor, entity.getId(), 3,
                __id1, firestoreId, 0, null, 0, null, 0, null,
                __ID_activityDate, entity.getActivityDate(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);

        entity.setId(id);

        return id;
    }

}
