/*
 * Returns the top-level notifications collection, which, unlike invoices and items, is not scoped
 * to any user.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.firestore

object NotificationDAO {
    fun getNotificationRef(): CollectionReference {
        return Firebase.firestore
            .collection("notifications")
    }
}
