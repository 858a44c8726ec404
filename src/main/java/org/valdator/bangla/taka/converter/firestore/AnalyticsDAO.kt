/*
 * Writes an Analytics object into the single per-user analytics document.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.Analytics

/**
 * The analytics info is kept in a single [DocumentReference] at
 * /users/{userId}/private/analytics.
 */
object AnalyticsDAO {

    private fun getAnalyticsRef(firebaseUserId: String): DocumentReference {
        return Firebase.firestore
            .collection("users").document(firebaseUserId)
            .collection("private").document("analytics")
    }

    fun updateAnalyticsInFirestore(firebaseUserId: String, analytics: Analytics): Task<Void> {
        Logger.info("Updating analytics doc on firebase")
        // SetOptions.merge creates the document when absent and otherwise overwrites only the
        // fields present in the object, leaving other stored fields untouched. The Task is
        // returned for the caller to observe.
        return getAnalyticsRef(firebaseUserId).set(analytics, SetOptions.merge())
    }

}
