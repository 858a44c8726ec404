/*
 * Builds a BuyerCursor from a transaction and a native cursor handle. Buyer_ returns this factory
 * from getCursorFactory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

final class BuyerCursor$Factory implements io.objectbox.internal.CursorFactory<Buyer> {
    @Override
    public Cursor<Buyer> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new BuyerCursor(tx, cursor, boxStoreForEntities);
    }
}
