/*
 * Builds an InvitationCursor from a transaction, a native cursor handle and the store; Invitation_
 * holds the single instance the library calls.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates cursors for Invitation objects.
 */
final class InvitationCursor$Factory implements CursorFactory<Invitation> {
    @Override
    public Cursor<Invitation> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new InvitationCursor(tx, cursor, boxStoreForEntities);
    }
}
