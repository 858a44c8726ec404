/*
 * Builds a ReceivableCursor from a transaction and a native cursor handle. Receivable_ holds one
 * instance of this factory in __CURSOR_FACTORY for the store to use.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * A factory to create ReceivableCursor instances.
 */
final class ReceivableCursor$Factory implements CursorFactory {
    @Override
    public Cursor<Receivable> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new ReceivableCursor(tx, cursor, boxStore);
    }
}
