/*
 * Builds an AnalyticsCursor from a transaction and a native cursor handle. Analytics_ returns this
 * factory from getCursorFactory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

final class AnalyticsCursor$Factory implements io.objectbox.internal.CursorFactory<Analytics> {
    @Override
    public Cursor<Analytics> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new AnalyticsCursor(tx, cursor, boxStoreForEntities);
    }
}
