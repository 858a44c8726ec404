/*
 * Builds a RecordTypeCursor from a transaction and a native cursor handle. The store calls it
 * whenever it needs a cursor for RecordType entities.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * A factory to create RecordTypeCursor instances.
 */
final class RecordTypeCursor$Factory implements CursorFactory {
    @Override
    public Cursor<RecordType> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new RecordTypeCursor(tx, cursor, boxStore);
    }
}
