/*
 * Lets the store build a SubscriptionCursor for a transaction and native cursor handle;
 * Subscription_ hands this factory out through getCursorFactory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

final class SubscriptionCursor$Factory implements CursorFactory {
    @Override
    public Cursor<Subscription> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new SubscriptionCursor(tx, cursor, boxStore);
    }
}
