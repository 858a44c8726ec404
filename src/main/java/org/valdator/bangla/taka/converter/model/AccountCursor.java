/*
 * Writes Account objects into ObjectBox. put packs the fields into one native collect call, stores
 * the returned ID on the object, attaches the store, then processes the records to-many list.
 * Property ids are read once from Account_, so the call's slots match the entity metadata.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AccountCursor extends Cursor<Account> {

    private static final AccountIdGetter ID_GETTER = Account_.__ID_GETTER;

    private final static int __ID_firestoreId = Account_.firestoreId.id;
    private final static int __ID_greenDaoId = Account_.greenDaoId.id;
    private final static int __ID_name = Account_.name.id;
    private final static int __ID_insertDate = Account_.insertDate.id;
    private final static int __ID_lastEditDate = Account_.lastEditDate.id;

    public AccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Account_.__INSTANCE, boxStore);
    }

    private void attachEntity(Account entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(Account entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID of the object inserted.
     */
    @Override
    public long put(Account entity) {
        String firestoreId = entity.getFirestoreId();
        // A zero property id marks a slot as unused, so a null firestoreId, name or greenDaoId is
        // left out instead of written. For example, a null name passes (0, null).
        int __id1 = firestoreId != null ? __ID_firestoreId : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        Long greenDaoId = entity.getGreenDaoId();
        int __id3 = greenDaoId != null ? __ID_greenDaoId : 0;

        // The conditional on __id3 keeps a null greenDaoId from being unboxed, which would throw
        // NullPointerException.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, firestoreId, __id4, name, 0, null, 0, null,
                __id3, __id3 != 0 ? greenDaoId : 0, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);

        entity.setId(id);

        // Runs after setId, so the store reference and the relation handling below see the
        // assigned ID.
        attachEntity(entity);

        checkApplyToManyToDb(entity.records, Record.class);

        return id;
    }
}
