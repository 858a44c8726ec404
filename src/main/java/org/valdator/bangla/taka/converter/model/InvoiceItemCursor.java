/*
 * Writes InvoiceItem objects through a native ObjectBox cursor, using property IDs cached from
 * InvoiceItem_. put sends the fields in three collect calls. The first opens the record with four
 * strings, the second adds the fifth string and the numeric fields, and the third adds
 * lastEditDate, completes the record and returns the ID that is set back on the object. Unlike
 * InvoiceCursor it has no relations to store.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for InvoiceItem objects.
 */
public final class InvoiceItemCursor extends Cursor<InvoiceItem> {
    private final static InvoiceItem_$InvoiceItemIdGetter ID_GETTER = InvoiceItem_.__ID_GETTER;

    private final static int __ID_name = InvoiceItem_.name.id;
    private final static int __ID_unitPrice = InvoiceItem_.unitPrice.id;
    private final static int __ID_quantity = InvoiceItem_.quantity.id;
    private final static int __ID_totalPrice = InvoiceItem_.totalPrice.id;
    private final static int __ID_invoiceId = InvoiceItem_.invoiceId.id;
    private final static int __ID_firestoreId = InvoiceItem_.firestoreId.id;
    private final static int __ID_invoiceItemImageName = InvoiceItem_.invoiceItemImageName.id;
    private final static int __ID_invoiceItemImageUri = InvoiceItem_.invoiceItemImageUri.id;
    private final static int __ID_insertDate = InvoiceItem_.insertDate.id;
    private final static int __ID_lastEditDate = InvoiceItem_.lastEditDate.id;

    public InvoiceItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InvoiceItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(InvoiceItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(InvoiceItem entity) {
        String name = entity.getName();
        // A null string is paired with ID 0 so the collect call skips it and writes nothing for
        // that field.
        int __id1 = name != null ? __ID_name : 0;
        String invoiceId = entity.getInvoiceId();
        int __id2 = invoiceId != null ? __ID_invoiceId : 0;
        String firestoreId = entity.getFirestoreId();
        int __id3 = firestoreId != null ? __ID_firestoreId : 0;
        String invoiceItemImageName = entity.getInvoiceItemImageName();
        int __id4 = invoiceItemImageName != null ? __ID_invoiceItemImageName : 0;

        // Flag 1 starts the record; this call holds at most four strings, so invoiceItemImageUri
        // goes into the next call.
        collect400000(cursor, 0, 1, __id1, name, __id2, invoiceId, __id3, firestoreId, __id4, invoiceItemImageName);
        String invoiceItemImageUri = entity.getInvoiceItemImageUri();
        int __id5 = invoiceItemImageUri != null ? __ID_invoiceItemImageUri : 0;
        // Flag 0 adds to the open record: unitPrice, totalPrice and insertDate take the three long
        // slots and quantity the first int slot.
        collect313311(cursor, 0, 0, __id5, invoiceItemImageUri, 0, null, 0, null, 0, null, __ID_unitPrice, entity.getUnitPrice(), __ID_totalPrice, entity.getTotalPrice(), __ID_insertDate, entity.getInsertDate(), __ID_quantity, entity.getQuantity(), 0, 0, 0, 0, 0, 0, 0, 0);
        // Flag 2 completes the record with the entity's ID. For ID 0 the store assigns a new ID,
        // and setId writes it back so the next put updates the same record.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
