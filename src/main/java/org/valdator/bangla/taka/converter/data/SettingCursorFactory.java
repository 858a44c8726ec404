/*
 * Builds a SettingCursor for the given transaction, native cursor and store; Setting_ shares one
 * instance of this factory through getCursorFactory.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.b_2;

final class SettingCursorFactory implements b_2<Setting> {
    @Override
    public Cursor<Setting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new SettingCursor(tx, cursor, boxStore);
    }
}
