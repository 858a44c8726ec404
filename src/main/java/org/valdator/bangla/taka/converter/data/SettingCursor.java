/*
 * Writes a Setting into ObjectBox: put reads each field, sends all six values in one collect313311
 * call on the native cursor, then stores the returned id back on the object. The property ids it
 * labels values with come from the v field of the Setting_ descriptors, cached once in static
 * constants.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SettingCursor extends Cursor<Setting> {
    private static final SettingIdGetter ID_GETTER = Setting_.__ID_GETTER;

    public SettingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Setting_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Setting entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Setting entity) {
        String name = entity.getName();
        // A null string is passed with id 0 and a null value, the same way every unused slot is
        // passed.
        int __id1 = name != null ? __ID_name : 0;
        String stringValue = entity.getStringValue();
        int __id2 = stringValue != null ? __ID_stringValue : 0;

        long insertDate = entity.getInsertDate();
        long lastEditDate = entity.getLastEditDate();
        boolean booleanValue = entity.getBooleanValue();
        // The 3 combines the 1 and 2 that split puts send on their first and last call, since
        // every value fits one call here: strings fill the first two string slots, the long value
        // and both dates the three long slots, the boolean goes as 1 or 0 in the first int slot,
        // and the remaining zero pairs are unused.
        long id = collect313311(this.cursor, entity.getId(), 3,
                __id1, name, __id2, stringValue, 0, null, 0, null, __ID_longValue, entity.getLongValue(),
                __ID_insertDate, insertDate, __ID_lastEditDate, lastEditDate, __ID_booleanValue, booleanValue ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object passes that id as
        // entity.getId().
        entity.setId(id);
        return id;
    }

    private static final int __ID_name = Setting_.name.v;
    private static final int __ID_stringValue = Setting_.stringValue.v;
    private static final int __ID_booleanValue = Setting_.booleanValue.v;
    private static final int __ID_longValue = Setting_.longValue.v;
    private static final int __ID_insertDate = Setting_.insertDate.v;
    private static final int __ID_lastEditDate = Setting_.lastEditDate.v;
}
