// STAND-IN for the Cloud Function `inviteUser` (its server can't be had), written from its callers:
// InvitationFragment calls it with inviterEmail and inviteeEmail and matches the messages it answers;
// InvitationDAO and InvitationContext read the invitation document it writes to the Firestore
// stand-in's `invitations` collection. It answers from the invitations stored there. No e-mail is
// sent: the document's sentDate records the invitation as handed out.
package com.google.firebase.functions

import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore

/** Most invitations one inviter may have, as InvitationFragment counts them. */
private const val MAX_INVITEES = 4

internal fun inviteUser(data: Any?): Any? {
    val args = data as? Map<*, *>
    val inviterEmail = args?.get("inviterEmail") as? String
    val inviteeEmail = args?.get("inviteeEmail") as? String
    if (inviterEmail == null || inviteeEmail == null) {
        throw FirebaseFunctionsException("inviterEmail and inviteeEmail are required", FirebaseFunctionsException.Code.INTERNAL, null)
    }
    val invitations = Firebase.firestore.collection("invitations")
    val all = invitations.get().result.documents
    // A user of the app: the inviter, anyone who has invited, or an invitee who installed the app.
    val isUser = inviteeEmail == inviterEmail || all.any {
        it.getString("inviterEmail") == inviteeEmail ||
            (it.getString("inviteeEmail") == inviteeEmail && it.get("installationDate").let { date -> date != null && date != 0L })
    }
    if (isUser) {
        return mapOf("message" to "Invitee $inviteeEmail is already BK user")
    }
    if (all.count { it.getString("inviterEmail") == inviterEmail } >= MAX_INVITEES) {
        return mapOf("message" to "Maximum invitee reached!")
    }
    val now = Timestamp.now()
    val invitation = invitations.document()
    invitation.set(
        mapOf(
            "inviterEmail" to inviterEmail, "inviteeEmail" to inviteeEmail, "installationDate" to 0L,
            "sentDate" to now, "insertDate" to now, "lastEditDate" to now
        )
    )
    return mapOf("message" to "Invitation ${invitation.id} stored for $inviteeEmail; no e-mail sent")
}
