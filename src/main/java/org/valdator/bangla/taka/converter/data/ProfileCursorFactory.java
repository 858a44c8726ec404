/*
 * Creates a ProfileCursor for the given transaction, cursor handle and store. Profile_ keeps one
 * shared instance of this factory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

final class ProfileCursorFactory implements CursorFactory<Profile> {
    @Override
    public Cursor<Profile> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new ProfileCursor(tx, cursor, boxStoreForEntities);
    }
}
