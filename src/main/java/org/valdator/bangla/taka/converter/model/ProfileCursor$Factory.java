/*
 * Builds a ProfileCursor from a transaction and a native cursor handle. Profile_ keeps one
 * instance of this factory in __CURSOR_FACTORY for the store to call.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * A factory to create ProfileCursor instances.
 */
final class ProfileCursor$Factory implements CursorFactory {
    @Override
    public Cursor<Profile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new ProfileCursor(tx, cursor, boxStore);
    }
}
