/*
 * Converts an invitation document into an Invitation, turning date fields into epoch milliseconds.
 * Absent strings default to empty, and absent dates other than installationDate default to 0.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.DocumentSnapshot
import org.valdator.bangla.taka.converter.model.Invitation

object InvitationContext {
    const val INVITER_EMAIL = "inviterEmail"
    private const val INVITEE_EMAIL = "inviteeEmail"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    private const val SENT_DATE = "sentDate"
    private const val INSTALLATION_DATE = "installationDate"

    fun getInvitationFromFirestoreDoc(document: DocumentSnapshot): Invitation {
        val inviterEmail = document.getString(INVITER_EMAIL) ?: ""
        val inviteeEmail = document.getString(INVITEE_EMAIL) ?: ""
        // installationDate may be stored as a Long or a Timestamp: a Long is used as is, and a
        // Timestamp becomes milliseconds. If the field is missing or of another type, both
        // branches give null and the !! throws.
        val installationDate =
            when (document.get(INSTALLATION_DATE)) { // Handle both Timestamp and Long
                is Long -> document.getLong(INSTALLATION_DATE)
                else -> document.getTimestamp(INSTALLATION_DATE)?.toDate()?.time
            }!!
        // Unlike installationDate, these fields are read only as Timestamps and default to 0 when
        // absent.
        val sentDate = document.getTimestamp(SENT_DATE)?.toDate()?.time ?: 0L
        val insertDate = document.getTimestamp(INSERT_DATE)?.toDate()?.time ?: 0L
        val lastEditDate = document.getTimestamp(LAST_EDIT_DATE)?.toDate()?.time ?: 0L
        val firestoreId = document.id
        val invitation = Invitation(firestoreId = firestoreId, inviterEmail = inviterEmail,
            inviteeEmail = inviteeEmail, installationDate = installationDate, sentDate = sentDate,
            insertDate = insertDate, lastEditDate = lastEditDate)
        return invitation
    }
}
