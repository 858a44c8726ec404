/*
 * Wraps Firestore calls for records. Each method resolves the user's record collection through
 * getRecordRef and returns the pending Task, so completion and errors are handled by the caller.
 * Records are matched to their accounts by stored name, not by a reference.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.Record

/**
 * Firestore access for one user's records, kept under users/{uid}/records.
 */
object RecordDAO {

    fun getRecordRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore
            .collection(Collections.FIRESTORE_COLLECTION_USERS)
            .document(firebaseUserId)
            .collection(Collections.FIRESTORE_COLLECTION_RECORDS)
    }

    fun createRecordInFirestore(firebaseUserId: String, record: Record): Task<DocumentReference> {
        Logger.debug("Uploading record to firebase")
        // Firestore assigns the document id, and it is not written into record here.
        return getRecordRef(firebaseUserId).add(record)
    }

    fun editRecordInFirestore(firebaseUserId: String, record: Record): Task<Void> {
        Logger.debug("Uploading record to firebase")
        // Needs record.firestoreId, or !! throws; merge changes only the fields the record writes
        // and leaves the document's other fields.
        return getRecordRef(firebaseUserId).document(record.firestoreId!!).set(record, SetOptions.merge())
    }

    fun deleteRecordFromFirestore(firebaseUserId: String, recordFirestoreId: String): Task<Void> {
        Logger.debug("Deleting record from firebase")
        // Deleting an id with no document still completes successfully in Firestore.
        return getRecordRef(firebaseUserId).document(recordFirestoreId).delete()
    }

    /**
     * Records of one account, matched by the account name stored in each record.
     */
    fun listRecordsByAccount(firebaseUserId: String, accountName: String): Task<QuerySnapshot> {
        // Equality match is exact, case included, so 'Cash' does not find records saved with
        // 'cash'.
        return getRecordRef(firebaseUserId).whereEqualTo(Fields.ACCOUNT, accountName).get()
    }
}
