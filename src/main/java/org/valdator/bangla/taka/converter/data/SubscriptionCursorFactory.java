/*
 * Creates a SubscriptionCursor bound to the given transaction, native cursor and store;
 * Subscription_ returns one shared instance from getCursorFactory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.b_2;

final class SubscriptionCursorFactory implements b_2<Subscription> {
    @Override
    public Cursor<Subscription> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new SubscriptionCursor(tx, cursor, boxStore);
    }
}
