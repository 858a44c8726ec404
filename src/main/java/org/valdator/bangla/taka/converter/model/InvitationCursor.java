/*
 * Writes Invitation objects through a native ObjectBox cursor, addressing each field by the
 * property ID cached from Invitation_. put sends values in two collect calls: the first opens the
 * record with the three strings and three dates, and the second adds lastEditDate, completes the
 * record and returns its ID, which is then set on the object.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for Invitation objects.
 */
public final class InvitationCursor extends Cursor<Invitation> {
    private final static Invitation_$InvitationIdGetter ID_GETTER = Invitation_.__ID_GETTER;

    /**
     * These constants hold each Property's model ID, not its ordinal, because the collect calls
     * address fields by that ID.
     */
    private final static int __ID_firestoreId = Invitation_.firestoreId.id;
    private final static int __ID_inviterEmail = Invitation_.inviterEmail.id;
    private final static int __ID_inviteeEmail = Invitation_.inviteeEmail.id;
    private final static int __ID_installationDate = Invitation_.installationDate.id;
    private final static int __ID_sentDate = Invitation_.sentDate.id;
    private final static int __ID_insertDate = Invitation_.insertDate.id;
    private final static int __ID_lastEditDate = Invitation_.lastEditDate.id;

    public InvitationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Invitation_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Invitation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Invitation entity) {
        String firestoreId = entity.getFirestoreId();
        // A null string is paired with ID 0, which tells the collect call to skip that slot, so
        // nothing is written for the field.
        int __id1 = firestoreId != null ? __ID_firestoreId : 0;
        String inviterEmail = entity.getInviterEmail();
        int __id2 = inviterEmail != null ? __ID_inviterEmail : 0;
        String inviteeEmail = entity.getInviteeEmail();
        int __id3 = inviteeEmail != null ? __ID_inviteeEmail : 0;

        collect313311(cursor, 0, 1, __id1, firestoreId, __id2, inviterEmail, __id3, inviteeEmail, 0, null, __ID_installationDate, entity.getInstallationDate(), __ID_sentDate, entity.getSentDate(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Only this call passes the entity's ID and flag 2. An ID of 0 makes the store assign a
        // new one; setId records it so a later put updates the same record.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
