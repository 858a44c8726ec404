/*
 * Writes Invoice objects and their relations through ObjectBox. put first stores the buyer held in
 * the ToOne if it still needs storing. It then writes the invoice's four strings and seven number
 * fields across three collect calls and copies the returned ID onto the invoice. Last, it links
 * the invoice to the store and applies pending changes to its invoice items. The property IDs are
 * taken once from the Invoice_ descriptors when the class loads.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity "Invoice".
 */
public final class InvoiceCursor extends Cursor<Invoice> {
    private final static Invoice_$InvoiceIdGetter ID_GETTER = Invoice_.__ID_GETTER;
    private final static int __ID_date = Invoice_.date.v;
    private final static int __ID_name = Invoice_.name.v;
    private final static int __ID_totalPrice = Invoice_.totalPrice.v;
    private final static int __ID_insertDate = Invoice_.insertDate.v;
    private final static int __ID_lastEditDate = Invoice_.lastEditDate.v;
    private final static int __ID_totalItems = Invoice_.totalItems.v;
    private final static int __ID_objectBoxBuyerId = Invoice_.objectBoxBuyerId.v;
    private final static int __ID_discountRate = Invoice_.discountRate.v;
    private final static int __ID_vatRate = Invoice_.vatRate.v;
    private final static int __ID_paymentType = Invoice_.paymentType.v;
    private final static int __ID_dueDate = Invoice_.dueDate.v;

    public InvoiceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Invoice_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Invoice entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box, first putting a buyer that still needs storing.
     * Afterwards stores the resulting ID on the object, attaches it to the store and
     * applies pending changes of its invoice items.
     */
    @Override
    public final long put(final Invoice entity) {


        {
            final ToOne<Buyer> related = entity.buyer;

            // A buyer that the ToOne does not report as needing a put is skipped. This runs before
            // the invoice's own fields are collected, so a new buyer is stored before the invoice
            // record that refers to it.
            if (related != null && related.internalRequiresPutTarget()) {
                Cursor<Buyer> targetCursor = getRelationTargetCursor(Buyer.class);
                try {
                    related.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally, so the relation cursor is released even when putting the
                    // buyer throws.
                    targetCursor.close();
                }
            }
        }

        String date = entity.getDate();
        int __id1 = date != null ? __ID_date : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String paymentType = entity.getPaymentType();
        int __id3 = paymentType != null ? __ID_paymentType : 0;
        String dueDate = entity.getDueDate();
        int __id4 = dueDate != null ? __ID_dueDate : 0;

        // Flag 1 opens the record. This call has only the four string slots, so all four strings
        // go here, and each is left out when null because its property ID is then 0.
        collect400000(this.cursor, 0, 1, __id1, date, __id2, name, __id3, paymentType, __id4, dueDate);
        // Flag 0 continues the same record: totalPrice, insertDate and lastEditDate fill the three
        // long slots, and totalItems takes the first int slot.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_totalPrice, entity.getTotalPrice(), __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(), __ID_totalItems, entity.getTotalItems(), 0, 0,
                0, 0, 0, 0, 0, 0);
        // The remaining discountRate, vatRate and objectBoxBuyerId fill the long slots here. Flag
        // 2 completes the record under the invoice's current ID and returns the ID used.
        long id = collect313311(this.cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_discountRate, entity.getDiscountRate(), __ID_vatRate, entity.getVatRate(),
                __ID_objectBoxBuyerId, entity.getObjectBoxBuyerId(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        entity.setId(id);

        // Gives the invoice this cursor's store, so its relations can be resolved through that
        // store afterwards.
        attachEntity(entity);
        // Must run after setId, because the item links need the invoice's ID, and a new invoice
        // has none until the final collect call returns.
        checkApplyToManyToDb(entity.invoiceItems, InvoiceItem.class);
        return id;
    }

    private void attachEntity(Invoice entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
