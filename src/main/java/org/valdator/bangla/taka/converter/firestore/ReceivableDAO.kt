/*
 * Reads and writes one user's receivables in Firestore under users/{uid}/receivables. Each method
 * builds that path through getReceivableRef and returns the Firestore Task without waiting,
 * leaving success and failure to the caller.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.Receivable
import logging.Logger

object ReceivableDAO {

    fun getReceivableRef(firebaseUserId: String): CollectionReference {
        val userRef = Firebase.firestore.collection("users")
            .document(firebaseUserId)
        return userRef.collection("receivables")
    }

    fun createReceivableInFirestore(firebaseUserId: String, receivable: Receivable): Task<DocumentReference> {
        Logger.debug("Uploading receivable to firebase")
        // Firestore generates the document id, which the caller reads from the returned reference.
        return getReceivableRef(firebaseUserId).add(receivable)
    }

    fun editReceivableInFirestore(firebaseUserId: String, receivable: Receivable): Task<Void> {
        Logger.debug("Uploading receivable to firebase")
        // firestoreId must be set, or !! throws before any request; merge keeps stored fields that
        // the receivable does not write.
        return getReceivableRef(firebaseUserId).document(receivable.firestoreId!!).set(receivable, SetOptions.merge())
    }

    fun deleteReceivableFromFirestore(firebaseUserId: String, receivableId: String): Task<Void> {
        Logger.debug("Deleting receivable from firebase")
        // Firestore reports success even when no document has this id.
        return getReceivableRef(firebaseUserId).document(receivableId).delete()
    }
}
