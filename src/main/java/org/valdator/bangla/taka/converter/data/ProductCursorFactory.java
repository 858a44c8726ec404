/*
 * Creates a ProductCursor for the given transaction, cursor handle and store. Product_ holds one
 * shared instance of this factory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

final class ProductCursorFactory implements CursorFactory<Product> {
    @Override
    public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new ProductCursor(tx, cursor, boxStoreForEntities);
    }
}
