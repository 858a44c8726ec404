/*
 * Builds a PayableCursor from a transaction, a long cursor value and a store, passing all three
 * unchanged to its constructor.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.b_2;

final class PayableCursor$Factory implements b_2 {
    @Override
    public Cursor<Payable> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new PayableCursor(tx, cursor, boxStoreForEntities);
    }
}
