/*
 * Builds an InvoiceItemCursor from a transaction, a native cursor handle and the store;
 * InvoiceItem_ holds the instance the library uses.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates cursors for InvoiceItem objects.
 */
final class InvoiceItemCursor$Factory implements CursorFactory<InvoiceItem> {
    @Override
    public Cursor<InvoiceItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new InvoiceItemCursor(tx, cursor, boxStoreForEntities);
    }
}
