package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Used by {@link Notification_#__CURSOR_FACTORY} to create cursors attached to a given
 * transaction.
 */
final class NotificationCursorFactory implements CursorFactory<Notification> {
    /**
     * Called for each transaction; the native cursor handle and store go straight to the new
     * cursor.
     */
    @Override
    public Cursor<Notification> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartPointer) {
        return new NotificationCursor(tx, cursor, boxStoreDartPointer);
    }
}
