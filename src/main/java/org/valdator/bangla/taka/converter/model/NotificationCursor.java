/*
 * Writes Notification objects into the ObjectBox store inside a transaction and reads their ids.
 * The property ids are copied once from Notification_ into static fields, so put can hand them
 * straight to the collect calls. put sends the four text fields in a first call. A second call
 * carries locale, the two dates and the visible flag, closes the record and returns its id, which
 * is then written back onto the object.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * CURSOR class for Notification. Used internally by ObjectBox.
 */
public final class NotificationCursor extends Cursor<Notification> {
    /**
     * The same id getter that Notification_ exposes, so the cursor and the entity info read ids
     * the same way.
     */
    private final static NotificationIdGetter ID_GETTER
            = Notification_.__ID_GETTER;

    /**
     * The collect calls take property ids, not ordinals. For example, visible has ordinal 6 but id
     * 9 in Notification_, and 9 is what gets passed.
     */
    private final static int __ID_firestoreId
            = Notification_.firestoreId.id;
    private final static int __ID_title
            = Notification_.title.id;
    private final static int __ID_content
            = Notification_.content.id;
    private final static int __ID_url
            = Notification_.url.id;
    private final static int __ID_locale
            = Notification_.locale.id;
    private final static int __ID_visible
            = Notification_.visible.id;
    private final static int __ID_insertDate
            = Notification_.insertDate.id;
    private final static int __ID_lastEditDate
            = Notification_.lastEditDate.id;

    public NotificationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Notification_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Notification entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Notification entity) {
        String firestoreId = entity.getFirestoreId();
        // A property id of 0 marks the slot as unused, so a null string is left out of the record
        // instead of being stored.
        int idFirestoreId = firestoreId != null ? __ID_firestoreId : 0;
        String title = entity.getTitle();
        int idTitle = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int idContent = content != null ? __ID_content : 0;
        String url = entity.getUrl();
        int idUrl = url != null ? __ID_url : 0;

        // Flag 1 opens the record. The key is 0 here because the id is only settled by the closing
        // call. The four string slots of collect400000 hold exactly these four fields.
        collect400000(cursor, 0, 1,
                idFirestoreId, firestoreId,
                idTitle, title,
                idContent, content,
                idUrl, url);

        String locale = entity.getLocale();
        int idLocale = locale != null ? __ID_locale : 0;

        // Flag 2 closes the record and returns its id. If entity.getId() is 0, the store assigns a
        // new id. The three spare object slots and the trailing int, float and double pairs are
        // zeroed, and visible is stored as a long, 1 for true and 0 for false.
        long id = collect313311(cursor, entity.getId(), 2,
                idLocale, locale,
                0, null,
                0, null,
                0, null,
                __ID_insertDate, entity.getInsertDate(),
                __ID_lastEditDate, entity.getLastEditDate(),
                __ID_visible, entity.getVisible() ? 1L : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Writing the id back means a later put of the same object updates this record instead of
        // adding another one.
        entity.setId(id);
        return id;
    }
}
