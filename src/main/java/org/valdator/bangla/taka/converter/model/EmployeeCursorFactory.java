/*
 * Lets Employee_ hand out an EmployeeCursor for a given transaction and native cursor handle. It
 * passes the store along so put can attach entities to it.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Creates Cursors for Employee
 */
final class EmployeeCursorFactory implements CursorFactory<Employee> {
    @Override
    public Cursor <Employee> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return new EmployeeCursor(tx, cursor, boxStoreForEntities);
    }
}
