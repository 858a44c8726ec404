/*
 * Returns an Invoice's long id, casting the untyped argument and delegating to the Invoice
 * overload.
 */
package org.valdator.bangla.taka.converter.data;

import z5.c_2;

final class Invoice_$InvoiceIdGetter implements c_2 {
    @Override
    public long getId(Object object) {
        return getId((Invoice) object);
    }

    public long getId(Invoice object) {
        return object.getId();
    }
}
