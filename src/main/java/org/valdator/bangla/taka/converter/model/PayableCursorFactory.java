package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Used by {@link Payable_#__CURSOR_FACTORY} to create cursors attached to a given
 * transaction.
 */
final class PayableCursorFactory implements CursorFactory<Payable> {
    /**
     * Creates one cursor per transaction from the given native handle and store.
     */
    @Override
    public Cursor<Payable> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        return new PayableCursor(tx, cursor, boxStoreDartPointer);
    }
}
