/*
 * ActivityLog_ holds one instance of this factory. Each createCursor call wraps a transaction and
 * native cursor handle in a new ActivityLogCursor.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} to {@link ActivityLog} instance factory.
 */
final class ActivityLogCursorFactory implements CursorFactory {

    @Override
    public Cursor<ActivityLog> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new ActivityLogCursor(tx, cursorHandle, boxStoreForEntities);
    }
}
