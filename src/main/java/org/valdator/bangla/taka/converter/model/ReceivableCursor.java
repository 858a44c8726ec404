/*
 * Writes Receivable objects, together with their payments relation, through a native cursor
 * handle. put sends the four string fields first, then date, amount and pending, then the two
 * timestamps. Only the last call carries the entity's ID and returns the stored one. After that ID
 * is copied back, the entity receives the store reference, and its payments list goes to the base
 * cursor for the to-many relation.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for Receivable.
 */
public final class ReceivableCursor extends Cursor<Receivable> {
    private static final Receivable_$ReceivableIdGetter ID_GETTER = Receivable_.__ID_GETTER;

    private final static int __ID_firestoreId = Receivable_.firestoreId.id;
    private final static int __ID_date = Receivable_.date.id;
    private final static int __ID_amount = Receivable_.amount.id;
    private final static int __ID_debtorName = Receivable_.debtorName.id;
    private final static int __ID_debtorPhoneNumber = Receivable_.debtorPhoneNumber.id;
    private final static int __ID_note = Receivable_.note.id;
    private final static int __ID_pending = Receivable_.pending.id;
    private final static int __ID_insertDate = Receivable_.insertDate.id;
    private final static int __ID_lastEditDate = Receivable_.lastEditDate.id;

    public ReceivableCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Receivable_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Receivable entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Receivable entity) {
        String firestoreId = entity.getFirestoreId();
        // A null string gets property ID 0, which leaves its slot empty in the write below.
        int __id2 = firestoreId != null ? __ID_firestoreId : 0;
        String debtorName = entity.getDebtorName();
        int __id5 = debtorName != null ? __ID_debtorName : 0;
        String debtorPhoneNumber = entity.getDebtorPhoneNumber();
        int __id6 = debtorPhoneNumber != null ? __ID_debtorPhoneNumber : 0;
        String note = entity.getNote();
        int __id7 = note != null ? __ID_note : 0;

        // Properties are written in chunks: flag 1 starts the put, flag 2 completes it and returns the ID
        collect400000(cursor, 0, 1,
                __id2, firestoreId, __id5, debtorName, __id6, debtorPhoneNumber,
                __id7, note);

        // This is a middle chunk: key 0 and flag 0 neither start nor finish the put, and its
        // return value is ignored. Its string slots are all empty because the strings went in the
        // first call.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null,
                __ID_date, entity.getDate(), __ID_amount, entity.getAmount(), __ID_pending, entity.getPending(),
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        // The previous call's three long slots are already full, so the two timestamps go in this
        // final chunk. It passes the entity's ID and returns the stored one.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0);
        entity.setId(id);

        // These steps run after setId, so the entity already holds its ID when it is bound to the
        // store and when its payments list is applied.
        attachEntity(entity);
        checkApplyToManyToDb(entity.payments, Payment.class);
        return id;
    }

    private void attachEntity(Receivable entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
