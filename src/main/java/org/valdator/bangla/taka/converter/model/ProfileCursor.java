/*
 * Writes Profile objects into the store through a native cursor handle. The constructor binds the
 * cursor to Profile_'s entity info, and getId reads the ID through the shared ID getter. put reads
 * each field and labels its value with the property ID taken from Profile_. It sends the values in
 * two native calls; the second returns the stored ID, which is copied back onto the entity. The
 * property ID constants are read once, when the class loads.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for Profile.
 */
public final class ProfileCursor extends Cursor<Profile> {
    private static final Profile_$ProfileIdGetter ID_GETTER = Profile_.__ID_GETTER;

    private final static int __ID_name = Profile_.name.id;
    private final static int __ID_logoUrl = Profile_.logoUrl.id;
    private final static int __ID_address = Profile_.address.id;
    private final static int __ID_phone = Profile_.phone.id;
    private final static int __ID_email = Profile_.email.id;
    private final static int __ID_website = Profile_.website.id;
    private final static int __ID_insertDate = Profile_.insertDate.id;
    private final static int __ID_lastEditDate = Profile_.lastEditDate.id;

    public ProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Profile_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Profile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Profile entity) {
        String name = entity.getName();
        // A property ID of 0 marks a slot as empty, so a null name is left out of the write
        // instead of being stored.
        int __id2 = name != null ? __ID_name : 0;
        String logoUrl = entity.getLogoUrl();
        int __id3 = logoUrl != null ? __ID_logoUrl : 0;
        String address = entity.getAddress();
        int __id4 = address != null ? __ID_address : 0;
        String phone = entity.getPhone();
        int __id5 = phone != null ? __ID_phone : 0;

        // Properties are written in chunks: flag 1 starts the put, flag 2 completes it and returns the ID
        collect400000(cursor, 0, 1,
                __id2, name, __id3, logoUrl, __id4, address, __id5, phone);

        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        String website = entity.getWebsite();
        int __id7 = website != null ? __ID_website : 0;

        // Only this closing call carries the entity's current ID. The unused object slots are
        // padded with 0 and null, and the trailing zeros fill the numeric slots that Profile does
        // not use.
        long id = collect313311(cursor, entity.getId(), 2,
                __id6, email, __id7, website, 0, null, 0, null,
                __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        // The ID returned by the store is written back, so after put the entity holds the ID it
        // was stored under.
        entity.setId(id);
        return id;
    }
}
