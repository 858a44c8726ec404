/*
 * Lets the store build a WorkDayCursor for a transaction and native cursor handle; WorkDay_ hands
 * this factory out as its cursor factory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

final class WorkDayCursor$Factory implements CursorFactory {
    @Override
    public Cursor<WorkDay> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new WorkDayCursor(tx, cursor, boxStore);
    }
}
