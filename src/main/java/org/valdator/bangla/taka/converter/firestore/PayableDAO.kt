/*
 * Builds references to the payables collection nested under users/{firebaseUserId} and starts
 * create, merge-edit and delete writes there. Each call returns the Firestore Task for the caller
 * to observe.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.Payable
import logging.Logger

object PayableDAO {

    fun getPayableRef(firebaseUserId: String): CollectionReference {
        val userRef = Firebase.firestore.collection("users")
            .document(firebaseUserId)
        return userRef.collection("payables")
    }

    fun createPayableInFirestore(firebaseUserId: String, payable: Payable): Task<DocumentReference> {
        Logger.debug("Uploading payable to firebase")
        return getPayableRef(firebaseUserId).add(payable)
    }

    fun editPayableInFirestore(firebaseUserId: String, payable: Payable): Task<Void> {
        Logger.debug("Uploading payable to firebase")
        // With merge, fields written from payable replace the stored ones while other stored
        // fields are kept. firestoreId must be set, or !! throws.
        return getPayableRef(firebaseUserId).document(payable.firestoreId!!).set(payable, SetOptions.merge())
    }

    fun deletePayableFromFirestore(firebaseUserId: String, payableId: String): Task<Void> {
        Logger.debug("Deleting payable from firebase")
        return getPayableRef(firebaseUserId).document(payableId).delete()
    }
}
