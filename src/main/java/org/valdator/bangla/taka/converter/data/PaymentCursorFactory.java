/*
 * Creates a PaymentCursor for the given transaction, cursor handle and store. Payment_ holds one
 * shared instance of this factory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

final class PaymentCursorFactory implements CursorFactory<Payment> {
    @Override
    public Cursor<Payment> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new PaymentCursor(tx, cursor, boxStoreForEntities);
    }
}
