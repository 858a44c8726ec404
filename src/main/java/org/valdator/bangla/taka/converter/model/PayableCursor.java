/*
 * Stores Payable objects in ObjectBox and keeps their payments relation in step. put spreads the
 * fields over three collect calls: the four strings, then date, amount and pending, then the two
 * dates together with the key. Only the last call closes the record and returns the id. After the
 * id is set on the object, the object is given the store and any change to its payments list is
 * applied.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR class for Payable. Used internally by ObjectBox.
 */
public final class PayableCursor extends Cursor<Payable> {
    private final static PayableIdGetter ID_GETTER
            = Payable_.__ID_GETTER;

    /**
     * Property ids read once from Payable_. For example, firestoreId is 10 even though its ordinal
     * is 1.
     */
    private final static int __ID_firestoreId
            = Payable_.firestoreId.id;
    private final static int __ID_date
            = Payable_.date.id;
    private final static int __ID_amount
            = Payable_.amount.id;
    private final static int __ID_creditorName
            = Payable_.creditorName.id;
    private final static int __ID_creditorPhoneNumber
            = Payable_.creditorPhoneNumber.id;
    private final static int __ID_note
            = Payable_.note.id;
    private final static int __ID_pending
            = Payable_.pending.id;
    private final static int __ID_insertDate
            = Payable_.insertDate.id;
    private final static int __ID_lastEditDate
            = Payable_.lastEditDate.id;

    public PayableCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Payable_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Payable entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Payable entity) {
        String firestoreId = entity.getFirestoreId();
        // A property id of 0 leaves the slot unused, so a null string is not written.
        int idFirestoreId = firestoreId != null ? __ID_firestoreId : 0;
        String creditorName = entity.getCreditorName();
        int idCreditorName = creditorName != null ? __ID_creditorName : 0;
        String creditorPhoneNumber = entity.getCreditorPhoneNumber();
        int idCreditorPhoneNumber = creditorPhoneNumber != null ? __ID_creditorPhoneNumber : 0;
        String note = entity.getNote();
        int idNote = note != null ? __ID_note : 0;

        // Flag 1 opens the record. The key stays 0 until the closing call supplies the real id.
        collect400000(cursor, 0, 1,
                idFirestoreId, firestoreId,
                idCreditorName, creditorName,
                idCreditorPhoneNumber, creditorPhoneNumber,
                idNote, note);

        // Flags 0 mean this call neither opens nor closes the record. It only adds date, amount
        // and pending to the open one, and all four object slots are left unused.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_date, entity.getDate(),
                __ID_amount, entity.getAmount(),
                __ID_pending, entity.getPending(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Flag 2 closes the record and returns the id. A Payable whose id is 0 gets a newly
        // assigned one.
        long id = collect004000(cursor, entity.getId(), 2,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0);

        // The id must be set before the relation step below, because payments links are stored
        // against the owning Payable's id.
        entity.setId(id);
        // The payments relation uses the store set here to load and save its Payment objects.
        attachEntity(entity);
        // Applies pending additions and removals in the payments list to the database, with
        // Payment as the target class.
        checkApplyToManyToDb(entity.payments, Payment.class);
        return id;
    }

    private void attachEntity(Payable entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
