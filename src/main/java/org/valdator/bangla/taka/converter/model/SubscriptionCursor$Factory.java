package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import n6.a_2;

/**
 * Creates a SubscriptionCursor over the given transaction and cursor handle.
 */
final class SubscriptionCursor$Factory implements a_2 {
    @Override
    public Cursor<Subscription> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new SubscriptionCursor(tx, cursor, boxStore);
    }
}
