/*
 * Queries the top-level invitations collection, which is not nested under any user document.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.firestore

object InvitationDAO {

    private fun getInvitationRef(): CollectionReference {
        return Firebase.firestore
            .collection("invitations")
    }

    /**
     * Query to retrieve Invitation docs sent by a user.
     */
    fun getListInvitationsQuery(inviterEmail: String): Query {
        // Matches inviterEmail exactly, so the stored value must equal the passed email character
        // for character.
        return getInvitationRef().whereEqualTo(InvitationContext.INVITER_EMAIL, inviterEmail)
    }

}
