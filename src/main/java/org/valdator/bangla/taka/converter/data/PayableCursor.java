/*
 * Writes Payable entities through two collect calls that together carry all eight non-id
 * properties. It then stores the returned id on the entity, attaches the store and applies the
 * payments list.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PayableCursor extends Cursor<Payable> {
    /**
     * Property ids are read once from Payable_ when the class initializes, and every put() reuses
     * them.
     */
    private final static Payable_$PayableIdGetter ID_GETTER = Payable_.__ID_GETTER;

    private final static int __ID_date = Payable_.date.v;
    private final static int __ID_amount = Payable_.amount.v;
    private final static int __ID_creditorName = Payable_.creditorName.v;
    private final static int __ID_creditorPhoneNumber = Payable_.creditorPhoneNumber.v;
    private final static int __ID_note = Payable_.note.v;
    private final static int __ID_insertDate = Payable_.insertDate.v;
    private final static int __ID_lastEditDate = Payable_.lastEditDate.v;
    private final static int __ID_pending = Payable_.pending.v;

    public PayableCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Payable_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Payable entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity within its box.
     */
    @Override
    public long put(Payable entity) {
        String creditorName = entity.getCreditorName();
        // A null string gets id 0, the same id the unused slots below carry, so it is passed as an
        // empty slot rather than as a value.
        int __id3 = creditorName != null ? __ID_creditorName : 0;
        String creditorPhoneNumber = entity.getCreditorPhoneNumber();
        int __id4 = creditorPhoneNumber != null ? __ID_creditorPhoneNumber : 0;
        String note = entity.getNote();
        int __id5 = note != null ? __ID_note : 0;

        // insertDate is a primitive long, so its id is passed without a null check.
        int __id9 = __ID_insertDate;
        long __insertDate = entity.getInsertDate();

        // first part of the put (flag 1), completed by the second call (flag 2)
        collect313311(cursor, 0, 1,
                __id3, creditorName, __id4, creditorPhoneNumber, __id5, note, 0, null,
                __ID_date, entity.getDate(), __ID_amount, entity.getAmount(), __id9, __insertDate, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);

        long __lastEditDate = entity.getLastEditDate();
        long __pending = entity.getPending();
        // The entity's current id goes in with flag 2, and the call returns the id that is written
        // back onto the entity just below.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_lastEditDate, __lastEditDate, __ID_pending, __pending, 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        // This runs after setId, so the payments list is applied with the Payable's own id already
        // in place.
        checkApplyToManyToDb(entity.payments, Payment.class);
        return __assignedId;
    }

    private void attachEntity(Payable entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
