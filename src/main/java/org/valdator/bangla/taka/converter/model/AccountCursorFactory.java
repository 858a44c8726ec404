/*
 * Account_ keeps one instance of this factory. Each createCursor call wraps the given transaction
 * and native cursor handle in a new AccountCursor.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} to {@link Account} instance factory.
 */
final class AccountCursorFactory implements CursorFactory {

    @Override
    public Cursor<Account> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new AccountCursor(tx, cursorHandle, boxStoreForEntities);
    }
}
