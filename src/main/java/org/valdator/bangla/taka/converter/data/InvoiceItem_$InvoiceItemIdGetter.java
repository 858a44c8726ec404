package org.valdator.bangla.taka.converter.data;

import z5.c_2;

/**
 * Reads the ID of an {@link InvoiceItem} for ObjectBox.
 */
final class InvoiceItem_$InvoiceItemIdGetter implements c_2 {

    @Override
    public long getId(Object object) {
        // Any object that is not an InvoiceItem throws ClassCastException, and null throws
        // NullPointerException at getId().
        return getId((InvoiceItem) object);
    }

    public long getId(InvoiceItem object) {
        return object.getId();
    }
}
