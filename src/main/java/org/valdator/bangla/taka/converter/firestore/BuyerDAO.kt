/*
 * Wraps Firestore access for buyers stored under users/{uid}/buyers. Every method builds its path
 * through getBuyerRef and returns the Firestore Task without waiting, except
 * listBuyersSynchronous, which blocks on listBuyers.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.Buyer
import logging.Logger

object BuyerDAO {

    /**
     * Each user has a separate buyers subcollection, keyed by the id of the user document.
     */
    fun getBuyerRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore.collection("users").document(firebaseUserId)
            .collection("buyers")
    }

    fun createBuyerInFirestore(firebaseUserId: String, buyer: Buyer): Task<DocumentReference> {
        Logger.i("Uploading buyer to firebase")
        // Firestore generates the document id, which is available only through the returned
        // reference. The buyer object passed in keeps whatever firestoreId it had.
        return getBuyerRef(firebaseUserId).add(buyer)
    }

    fun editBuyerInFirestore(firebaseUserId: String, buyer: Buyer): Task<Void> {
        Logger.i("Uploading buyer to firebase")
        // firestoreId must already be set, or this throws. Merge overwrites the fields the buyer
        // serializes and keeps any other fields in the stored document.
        return getBuyerRef(firebaseUserId).document(buyer.firestoreId!!).set(buyer, SetOptions.merge())
    }

    fun getBuyerFromFirestore(
        firebaseUserId: String,
        firestoreID: String
    ): Task<DocumentSnapshot> {
        return getBuyerRef(firebaseUserId).document(firestoreID).get()
    }

    fun listBuyers(firebaseUserId: String): Task<QuerySnapshot> {
        return getBuyerRef(firebaseUserId).get()
    }

    /**
     * Blocks until the buyers are read, so it must be called off the main thread.
     */
    fun listBuyersSynchronous(firebaseUserId: String): QuerySnapshot {
        // If the read fails, Tasks.await rethrows the failure wrapped in an ExecutionException.
        return Tasks.await(listBuyers(firebaseUserId))
    }

    fun deleteBuyerFromFirestore(firebaseUserId: String, buyerId: String): Task<Void> {
        Logger.i("Deleting buyer from firebase")
        // buyerId is the Firestore document id. Firestore reports success even when no such
        // document exists.
        return getBuyerRef(firebaseUserId).document(buyerId).delete()
    }
}
