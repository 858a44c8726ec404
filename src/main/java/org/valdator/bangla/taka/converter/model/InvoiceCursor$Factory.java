/*
 * Builds an InvoiceCursor from a transaction, a native cursor handle and the store; Invoice_
 * exposes it to the library.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates cursors for Invoice objects.
 */
final class InvoiceCursor$Factory implements CursorFactory<Invoice> {
    @Override
    public Cursor<Invoice> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new InvoiceCursor(tx, cursor, boxStoreForEntities);
    }
}
