/*
 * Wraps Firestore access to one user's record types, kept in the "recordTypes" subcollection under
 * users/{id}. Each call builds that collection path through getRecordTypeRef and returns the
 * Firestore Task as is, so callers attach their own success and failure handling.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.RecordType

object RecordTypeDAO {

    fun getRecordTypeRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore
            .collection("users")
            .document(firebaseUserId)
            .collection("recordTypes")
    }

    /**
     * Results come back oldest first by insertDate, and Firestore leaves out any document that
     * lacks that field. Source.CACHE lets a caller read offline copies only.
     */
    fun listRecordTypes(firebaseUserId: String, source: Source = Source.DEFAULT): Task<QuerySnapshot> {
        return getRecordTypeRef(firebaseUserId)
            .orderBy("insertDate", Query.Direction.ASCENDING)
            .get(source)
    }

    fun createRecordTypeInFirestore(firebaseUserId: String, recordType: RecordType): Task<DocumentReference> {
        Logger.debug("Uploading record type to firebase")
        // add lets Firestore generate the document id, which the caller gets from the returned
        // DocumentReference.
        return getRecordTypeRef(firebaseUserId).add(recordType)
    }

    fun deleteRecordTypeFromFirestore(firebaseUserId: String, recordTypeFirestoreId: String): Task<Void> {
        Logger.debug("Deleting record type from firebase")
        // recordTypeFirestoreId is the Firestore document id, not a local key.
        return getRecordTypeRef(firebaseUserId).document(recordTypeFirestoreId).delete()
    }
}
