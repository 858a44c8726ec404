package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of an InvoiceItem object.
 */
final class InvoiceItem_$InvoiceItemIdGetter implements IdGetter<InvoiceItem> {
    @Override
    public long getId(InvoiceItem object) {
        // Calls getId on the argument directly, so a null object throws NullPointerException.
        return object.getId();
    }
}
