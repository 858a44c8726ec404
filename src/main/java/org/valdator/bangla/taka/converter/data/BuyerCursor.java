/*
 * Writes Buyer objects to the ObjectBox store: Factory wraps each native cursor handle, and put()
 * sends the entity's fields in two collect calls, then stores the returned id back on the entity.
 * Property ids are read from Buyer_, so both classes must list the same properties.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import z5.CursorFactory;

/**
 * Cursor class for {@link Buyer}.
 */
public final class BuyerCursor extends Cursor<Buyer> {
    /**
     * These are database property ids, not ordinals: firestoreId resolves to 10 although its
     * ordinal is 8.
     */
    private final static int __ID_name = Buyer_.name.id;
    private final static int __ID_address = Buyer_.address.id;
    private final static int __ID_phone = Buyer_.phone.id;
    private final static int __ID_email = Buyer_.email.id;
    private final static int __ID_website = Buyer_.website.id;
    private final static int __ID_insertDate = Buyer_.insertDate.id;
    private final static int __ID_lastEditDate = Buyer_.lastEditDate.id;
    private final static int __ID_firestoreId = Buyer_.firestoreId.id;

    static final class Factory implements CursorFactory<Buyer> {
        @Override
        public Cursor<Buyer> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BuyerCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static Buyer_.BuyerIdGetter ID_GETTER = Buyer_.__ID_GETTER;


    public BuyerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Buyer_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Buyer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Buyer entity) {
        String name = entity.getName();
        // A null string maps to property id 0, the same id used for padding slots, so that value
        // is skipped rather than written.
        int __id1 = name != null ? __ID_name : 0;
        String address = entity.getAddress();
        int __id2 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? __ID_phone : 0;
        String email = entity.getEmail();
        int __id4 = email != null ? __ID_email : 0;

        // Flag 1 starts the write with key 0 and its result is ignored; this call holds only four
        // strings, so website and firestoreId go in the next one.
        collect400000(cursor, 0, 1,
                __id1, name, __id2, address, __id3, phone, __id4, email);

        String website = entity.getWebsite();
        int __id5 = website != null ? __ID_website : 0;
        String firestoreId = entity.getFirestoreId();
        int __id6 = firestoreId != null ? __ID_firestoreId : 0;

        // Flag 2 completes the write under the entity's id and returns the stored id; every slot
        // passed with id 0 is padding.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, website, __id6, firestoreId, 0, null, 0, null,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.setId(id);
        return id;
    }
}
