/*
 * Writes Invoice objects through a native ObjectBox cursor. put first stores a new Buyer reached
 * through the buyer ToOne. It then sends the invoice's fields in three collect calls, writes the
 * returned ID back, attaches the store to the object and applies pending changes to its
 * invoiceItems ToMany. The order matters: the ToMany changes are applied only after the invoice
 * has its ID.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for Invoice objects.
 */
public final class InvoiceCursor extends Cursor<Invoice> {
    private final static Invoice_$InvoiceIdGetter ID_GETTER = Invoice_.__ID_GETTER;

    private final static int __ID_date = Invoice_.date.id;
    private final static int __ID_name = Invoice_.name.id;
    private final static int __ID_totalPrice = Invoice_.totalPrice.id;
    private final static int __ID_totalItems = Invoice_.totalItems.id;
    private final static int __ID_firestoreId = Invoice_.firestoreId.id;
    private final static int __ID_buyerId = Invoice_.buyerId.id;
    private final static int __ID_objectBoxBuyerId = Invoice_.objectBoxBuyerId.id;
    private final static int __ID_discountRate = Invoice_.discountRate.id;
    private final static int __ID_vatRate = Invoice_.vatRate.id;
    private final static int __ID_paymentType = Invoice_.paymentType.id;
    private final static int __ID_dueDate = Invoice_.dueDate.id;
    private final static int __ID_insertDate = Invoice_.insertDate.id;
    private final static int __ID_lastEditDate = Invoice_.lastEditDate.id;

    public InvoiceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Invoice_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Invoice entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Invoice entity) {
        // to-one relation: store a new buyer target first
        ToOne<Buyer> buyerToOne = entity.buyer;
        // Skipped when the ToOne is null or its target does not need storing. Otherwise the Buyer
        // is put first, in the same transaction, so that it has its own ID before the invoice is
        // written.
        if (buyerToOne != null && buyerToOne.internalRequiresPutTarget()) {
            Cursor<Buyer> targetCursor = getRelationTargetCursor(Buyer.class);
            try {
                buyerToOne.internalPutTarget(targetCursor);
            } finally {
                // Runs even if putting the target throws, so the Buyer cursor obtained above is
                // released in every case.
                targetCursor.close();
            }
        }

        String date = entity.getDate();
        // A null string gets ID 0, which makes the collect call skip that slot, so nothing is
        // written for the field.
        int __id1 = date != null ? __ID_date : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String firestoreId = entity.getFirestoreId();
        int __id3 = firestoreId != null ? __ID_firestoreId : 0;
        String buyerId = entity.getBuyerId();
        int __id4 = buyerId != null ? __ID_buyerId : 0;

        // Flag 1 opens the record with the four strings this call can carry; the last two strings
        // follow in the next call.
        collect400000(cursor, 0, 1, __id1, date, __id2, name, __id3, firestoreId, __id4, buyerId);
        String paymentType = entity.getPaymentType();
        int __id5 = paymentType != null ? __ID_paymentType : 0;
        String dueDate = entity.getDueDate();
        int __id6 = dueDate != null ? __ID_dueDate : 0;
        // Flag 0 adds to the open record: paymentType and dueDate fill two string slots,
        // totalPrice, discountRate and vatRate the three long slots, and totalItems the first int
        // slot.
        collect313311(cursor, 0, 0, __id5, paymentType, __id6, dueDate, 0, null, 0, null, __ID_totalPrice, entity.getTotalPrice(), __ID_discountRate, entity.getDiscountRate(), __ID_vatRate, entity.getVatRate(), __ID_totalItems, entity.getTotalItems(), 0, 0, 0, 0, 0, 0, 0, 0);
        // Flag 2 completes the record. With entity.getId() 0 the store assigns a new ID, otherwise
        // that record is updated; objectBoxBuyerId is read only now, after the buyer put above.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), __ID_objectBoxBuyerId, entity.getObjectBoxBuyerId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        // Stores the cursor's BoxStore on the invoice so its relations can reach the store after
        // this put.
        attachEntity(entity);
        // Comes after setId, so the items linked to this invoice are tied to its assigned ID.
        checkApplyToManyToDb(entity.invoiceItems, InvoiceItem.class);
        return __assignedId;
    }

    private void attachEntity(Invoice entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
