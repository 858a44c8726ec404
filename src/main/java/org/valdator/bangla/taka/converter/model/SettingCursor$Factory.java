/*
 * Lets the store build a SettingCursor for a transaction and native cursor handle; Setting_ hands
 * this factory out through getCursorFactory.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

final class SettingCursor$Factory implements CursorFactory {
    @Override
    public Cursor<Setting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new SettingCursor(tx, cursor, boxStore);
    }
}
