/*
 * Creates a ReceivableCursor for the given transaction, cursor handle and store, so each cursor is
 * bound to that one transaction.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

final class ReceivableCursorFactory implements CursorFactory<Receivable> {
    @Override
    public Cursor<Receivable> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new ReceivableCursor(tx, cursor, boxStoreForEntities);
    }
}
