/*
 * Builds references to a user's accounts collection at users/{firebaseUserId}/accounts and issues
 * add and delete calls on it, returning each Firestore Task without waiting for it.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.Account

object AccountDAO {

    fun createAccountInFirestore(firebaseUserId: String, account: Account): Task<DocumentReference> {
        Logger.info("Uploading account to firebase")
        // add lets Firestore generate the document id, and Firestore's object mapping serializes
        // the Account.
        return getAccountRef(firebaseUserId).add(account)
    }

    fun deleteAccountFromFirestore(firebaseUserId: String, accountId: String): Task<Void> {
        Logger.info("Deleting account from firebase")
        // accountId is the Firestore document id within this collection.
        return getAccountRef(firebaseUserId).document(accountId).delete()

    }

    fun getAccountRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore
            .collection("users").document(firebaseUserId)
            .collection("accounts")
    }

}
