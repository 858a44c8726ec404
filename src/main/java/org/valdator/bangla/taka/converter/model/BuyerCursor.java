/*
 * Writes Buyer entities into an ObjectBox store. The static __ID_ fields copy property ids from
 * Buyer_. put sends six Strings and two primitive long dates to the native cursor in two ordered
 * collect calls, then stores the returned id in the entity.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class BuyerCursor extends Cursor<Buyer> {
    private static final Buyer_$BuyerIdGetter ID_GETTER = Buyer_.__ID_GETTER;

    /**
     * These are property ids, not positions. firestoreId is at position 1 but has id 10, so
     * __ID_firestoreId is 10.
     */
    private static final int __ID_name = Buyer_.name.id;
    private static final int __ID_address = Buyer_.address.id;
    private static final int __ID_phone = Buyer_.phone.id;
    private static final int __ID_email = Buyer_.email.id;
    private static final int __ID_website = Buyer_.website.id;
    private static final int __ID_firestoreId = Buyer_.firestoreId.id;
    private static final int __ID_insertDate = Buyer_.insertDate.id;
    private static final int __ID_lastEditDate = Buyer_.lastEditDate.id;

    public BuyerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Buyer_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Buyer entity) {
        return ID_GETTER.getId(entity);
    }

    // The first call starts the put, the second completes it and yields the id.
    @Override
    public long put(Buyer entity) {
        // A null String gives a slot id of 0, which leaves that property unset instead of storing
        // a value.
        String firestoreId = entity.getFirestoreId();
        int __id1 = firestoreId != null ? __ID_firestoreId : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String address = entity.getAddress();
        int __id3 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id4 = phone != null ? __ID_phone : 0;

        collect400000(cursor, 0, 1,
                __id1, firestoreId, __id2, name, __id3, address, __id4, phone);

        String email = entity.getEmail();
        int __id5 = email != null ? __ID_email : 0;
        String website = entity.getWebsite();
        int __id6 = website != null ? __ID_website : 0;

        // email and website fill two String slots, and the third String slot and the byte array
        // slot are unused. insertDate and lastEditDate are primitive and always written. The last
        // long slot and all int, float and double slots get id 0. A key of 0 asks the store for a
        // new id.
        long __insertedId = collect313311(cursor, entity.getId(), 2,
                __id5, email, __id6, website, 0, null, 0, null,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Storing the id back lets a later put of the same object update this record.
        entity.setId(__insertedId);
        return __insertedId;
    }
}
