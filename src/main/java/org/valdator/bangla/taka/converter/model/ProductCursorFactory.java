package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Used by {@link Product_#__CURSOR_FACTORY} to create cursors attached to a given
 * transaction.
 */
final class ProductCursorFactory implements CursorFactory<Product> {
    /**
     * Creates one cursor per transaction from the given native handle and store.
     */
    @Override
    public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        return new ProductCursor(tx, cursor, boxStoreDartPointer);
    }
}
