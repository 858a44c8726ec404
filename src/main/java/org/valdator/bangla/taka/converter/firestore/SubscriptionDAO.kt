/*
 * Locates a user's single subscription document at users/{id}/private/subscription; it only builds
 * the reference and does no read or write.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.firestore

object SubscriptionDAO {

    fun getSubscriptionRef(firebaseUserId: String): DocumentReference =
        Firebase
            .firestore
            .collection("users")
            .document(firebaseUserId)
            .collection("private")
            .document("subscription")
}
