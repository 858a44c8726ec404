/*
 * Builds a WorkDayCursor for the given transaction, native cursor and store; WorkDay_ shares one
 * instance through getCursorFactory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.b_2;

final class WorkDayCursorFactory implements b_2<WorkDay> {
    @Override
    public Cursor<WorkDay> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new WorkDayCursor(tx, cursor, boxStore);
    }
}
