/*
 * Writes RecordType objects, whose fields all fit in one native call, and then handles the records
 * to-many list. put reads the two strings and the nullable greenDaoId and sends them with the
 * timestamps and the entity's ID. It copies the returned ID back, binds the entity to the store,
 * and applies its records list.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for RecordType.
 */
public final class RecordTypeCursor extends Cursor<RecordType> {
    private static final RecordType_$RecordTypeIdGetter ID_GETTER = RecordType_.__ID_GETTER;

    private final static int __ID_firestoreId = RecordType_.firestoreId.id;
    private final static int __ID_greenDaoId = RecordType_.greenDaoId.id;
    private final static int __ID_name = RecordType_.name.id;
    private final static int __ID_insertDate = RecordType_.insertDate.id;
    private final static int __ID_lastEditDate = RecordType_.lastEditDate.id;

    public RecordTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordType_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RecordType entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RecordType entity) {
        String firestoreId = entity.getFirestoreId();
        int __id2 = firestoreId != null ? __ID_firestoreId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        Long greenDaoId = entity.getGreenDaoId();
        int __id4 = greenDaoId != null ? __ID_greenDaoId : 0;

        // All properties fit in one call, so flag 3 both starts and completes the put
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, firestoreId, __id3, name, 0, null,
                0, null,
                __id4, __id4 != 0 ? greenDaoId : 0, __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        entity.setId(id);

        attachEntity(entity);
        // This comes after setId, so the records relation is applied using the type's assigned ID.
        checkApplyToManyToDb(entity.records, Record.class);
        return id;
    }

    private void attachEntity(RecordType entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
