/*
 * Returns a new InvoiceItemCursor for each transaction, native cursor handle and store it is
 * given; InvoiceItem_ holds one instance as its factory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.b_2;

/**
 * Creates cursors for DB entity "InvoiceItem".
 */
final class InvoiceItemCursor$Factory implements b_2 {
    @Override
    public Cursor<InvoiceItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new InvoiceItemCursor(tx, cursor, boxStore);
    }
}
