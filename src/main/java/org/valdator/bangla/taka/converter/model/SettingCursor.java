/*
 * Writes Setting entities to the store: put packs every field into one native collect call,
 * flagged to both start and complete the put, and writes the returned id back onto the entity. The
 * property ids are read once from Setting_ into static fields. The boolean is sent through an int
 * slot as 1 or 0, and the unused slots carry id 0 with an empty value.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity "Setting".
 */
public final class SettingCursor extends Cursor<Setting> {
    private final static Setting_$SettingIdGetter ID_GETTER = Setting_.__ID_GETTER;

    private final static int __ID_name = Setting_.name.id;
    private final static int __ID_stringValue = Setting_.stringValue.id;
    private final static int __ID_booleanValue = Setting_.booleanValue.id;
    private final static int __ID_longValue = Setting_.longValue.id;
    private final static int __ID_insertDate = Setting_.insertDate.id;
    private final static int __ID_lastEditDate = Setting_.lastEditDate.id;

    @Override
    public long getId(Setting entity) {
        return ID_GETTER.getId(entity);
    }

    public SettingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Setting_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Setting entity) {
        String name = entity.getName();
        // A null string is paired with id 0, like the unused slots in the call below, so no value
        // is written for it.
        int __id2 = name != null ? __ID_name : 0;
        String stringValue = entity.getStringValue();
        int __id3 = stringValue != null ? __ID_stringValue : 0;

        // Single call that both starts and completes the put
        long __assignedId = collect313311(cursor, entity.getId(),
                3, __id2, name, __id3, stringValue,
                0, null, 0, null, __ID_longValue, entity.getLongValue(), __ID_insertDate,
                entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                __ID_booleanValue, entity.getBooleanValue() ? 1 : 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);

        // Writing the id back means a later put of the same object updates it instead of adding a
        // new one.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
