/*
 * Writes InvoiceItem objects through ObjectBox's native collect calls and reads their IDs through
 * the getter held by InvoiceItem_. The property IDs are copied from the InvoiceItem_ descriptors
 * into static ints when the class loads. put spreads four strings, four longs and one int over
 * three calls that together form one record, then stores the resulting ID on the item.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for DB entity "InvoiceItem".
 */
public final class InvoiceItemCursor extends Cursor<InvoiceItem> {
    private final static InvoiceItem_$InvoiceItemIdGetter ID_GETTER = InvoiceItem_.__ID_GETTER;
    private final static int __ID_name = InvoiceItem_.name.v;
    private final static int __ID_unitPrice = InvoiceItem_.unitPrice.v;
    private final static int __ID_quantity = InvoiceItem_.quantity.v;
    private final static int __ID_totalPrice = InvoiceItem_.totalPrice.v;
    private final static int __ID_insertDate = InvoiceItem_.insertDate.v;
    private final static int __ID_lastEditDate = InvoiceItem_.lastEditDate.v;
    private final static int __ID_invoiceId = InvoiceItem_.invoiceId.v;
    private final static int __ID_invoiceItemImageName = InvoiceItem_.invoiceItemImageName.v;
    private final static int __ID_invoiceItemImageUri = InvoiceItem_.invoiceItemImageUri.v;

    public InvoiceItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InvoiceItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(InvoiceItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box, stores the resulting ID on it and returns that ID.
     */
    @Override
    public final long put(InvoiceItem entity) {
        String name = entity.getName();
        // Each string's property ID becomes 0 when it is null, which marks its slot unused, so
        // null strings are left out of the record.
        int __id1 = name != null ? __ID_name : 0;
        String invoiceId = entity.getInvoiceId();
        int __id2 = invoiceId != null ? __ID_invoiceId : 0;
        String invoiceItemImageName = entity.getInvoiceItemImageName();
        int __id3 = invoiceItemImageName != null ? __ID_invoiceItemImageName : 0;
        String invoiceItemImageUri = entity.getInvoiceItemImageUri();
        int __id4 = invoiceItemImageUri != null ? __ID_invoiceItemImageUri : 0;

        // Flag 1 opens the record, and this call's four string slots take all four strings.
        collect400000(this.cursor, 0, 1, __id1, name, __id2, invoiceId, __id3, invoiceItemImageName,
                __id4, invoiceItemImageUri);
        // Flag 0 continues the record: unitPrice, totalPrice and insertDate fill the three long
        // slots, and quantity takes the first int slot.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_unitPrice, entity.getUnitPrice(), __ID_totalPrice, entity.getTotalPrice(),
                __ID_insertDate, entity.getInsertDate(), __ID_quantity, entity.getQuantity(), 0, 0,
                0, 0, 0, 0, 0, 0);
        // lastEditDate is the fourth long field and does not fit the call above. Flag 2 completes
        // the record under the item's current ID and returns the ID used, which is a new one when
        // that ID is 0.
        long id = collect004000(this.cursor, entity.getId(), 2,
                __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0,
                0, 0);
        // Writing the ID back lets a later put of the same item update this record rather than add
        // another one.
        entity.setId(id);
        return id;
    }
}
