/*
 * Builds a RecordCursor from a transaction and a native cursor handle. Record_ is expected to keep
 * one instance of this factory as its cursor factory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * A factory to create RecordCursor instances.
 */
final class RecordCursor$Factory implements CursorFactory {
    @Override
    public Cursor<Record> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new RecordCursor(tx, cursor, boxStore);
    }
}
