/*
 * Stores Payment objects in ObjectBox. put uses two calls. collect313311 takes the three id
 * strings in its string slots and date, amount and insertDate in its three long slots.
 * lastEditDate has no slot left there, so collect004000 carries it with the key, closes the record
 * and returns the id, which is set back on the object.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR class for Payment. Used internally by ObjectBox.
 */
public final class PaymentCursor extends Cursor<Payment> {
    private final static PaymentIdGetter ID_GETTER
        = Payment_.__ID_GETTER;

    /**
     * Property ids from Payment_, not ordinals. For example, firestoreId is stored under id 8
     * while its ordinal is 3.
     */
    private final static int __ID_date
        = Payment_.date.id;
    private final static int __ID_amount
        = Payment_.amount.id;
    private final static int __ID_firestoreId
        = Payment_.firestoreId.id;
    private final static int __ID_receivableId
        = Payment_.receivableId.id;
    private final static int __ID_payableId
        = Payment_.payableId.id;
    private final static int __ID_insertDate
        = Payment_.insertDate.id;
    private final static int __ID_lastEditDate
        = Payment_.lastEditDate.id;


    public PaymentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Payment_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Payment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Payment entity) {
        String firestoreId = entity.getFirestoreId();
        // A null string gets property id 0, so its slot is skipped instead of written.
        int idFirestoreId = firestoreId != null ? __ID_firestoreId : 0;
        String receivableId = entity.getReceivableId();
        int idReceivableId = receivableId != null ? __ID_receivableId : 0;
        String payableId = entity.getPayableId();
        int idPayableId = payableId != null ? __ID_payableId : 0;

        // Flag 1 opens the record with key 0. The fourth object slot, meant for a byte array, and
        // the int, float and double pairs are unused.
        collect313311(cursor, 0, 1,
                idFirestoreId, firestoreId,
                idReceivableId, receivableId,
                idPayableId, payableId,
                0, null,
                __ID_date, entity.getDate(),
                __ID_amount, entity.getAmount(),
                __ID_insertDate, entity.getInsertDate(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Flag 2 closes the record. An entity id of 0 makes the store assign a new id, which is
        // returned.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0,
                0, 0);

        // Setting the id on the object lets a later put update this record instead of inserting
        // another.
        entity.setId(id);
        return id;
    }
}
