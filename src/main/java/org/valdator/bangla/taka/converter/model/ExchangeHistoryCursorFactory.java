/*
 * Builds an ExchangeHistoryCursor for a transaction and native cursor handle. ExchangeHistory_
 * gives this factory to the store through getCursorFactory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates Cursors for ExchangeHistory
 */
final class ExchangeHistoryCursorFactory implements CursorFactory<ExchangeHistory> {
    @Override
    public Cursor <ExchangeHistory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new ExchangeHistoryCursor(tx, cursor, boxStoreForEntities);
    }
}
