package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Used by {@link Payment_#__CURSOR_FACTORY} to create cursors attached to a given
 * transaction.
 */
final class PaymentCursorFactory implements CursorFactory<Payment> {
    /**
     * Creates one cursor per transaction from the given native handle and store.
     */
    @Override
    public Cursor<Payment> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        return new PaymentCursor(tx, cursor, boxStoreDartPointer);
    }
}
