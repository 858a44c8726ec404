/*
 * Creates an ExchangeRateCursor bound to a transaction and native cursor handle. ExchangeRate_
 * returns this factory from getCursorFactory for the store to use.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates Cursors for ExchangeRate
 */
final class ExchangeRateCursorFactory implements CursorFactory<ExchangeRate> {
    @Override
    public Cursor <ExchangeRate> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new ExchangeRateCursor(tx, cursor, boxStoreForEntities);
    }
}
