/*
 * Reads the notifications collection shared by all users, converting each document with
 * getNotificationFromFirestoreDoc and writing or deleting the matching NotificationStore record in
 * the listener. Unlike the invoice listeners, this one does not skip changes with pending writes.
 */
package org.valdator.bangla.taka.converter.firestore

import app.persistence.NotificationStore
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import logging.Logger
import org.valdator.bangla.taka.converter.model.Notification

/**
 * Creates notifications from Firestore documents and mirrors the shared notifications collection
 * into NotificationStore.
 */
object NotificationContext {
    /**
     * Field names in notification documents; the two dates are read as Firestore Timestamps, not
     * Longs.
     */
    const val LAST_EDIT_DATE = "lastEditDate"
    const val INSERT_DATE = "insertDate"
    private const val TITLE = "title"
    private const val CONTENT = "content"
    private const val URL = "url"
    private const val LOCALE = "locale"
    private const val VISIBLE = "visible"

    fun getNotificationFromFirestoreDoc(document: DocumentSnapshot): Notification {
        // An absent locale becomes bn and an absent visible becomes true; timestamps are converted
        // to epoch milliseconds, or 0 when missing.
        val notification = Notification(
            firestoreId = document.id,
            title = (document.getString(TITLE) ?: ""),
            content = (document.getString(CONTENT) ?: ""),
            url = (document.getString(URL) ?: ""),
            locale = (document.getString(LOCALE) ?: "bn"),
            visible = (document.getBoolean(VISIBLE) ?: true),
            insertDate = document.getTimestamp(INSERT_DATE)?.toDate()?.time ?: 0L,
            lastEditDate = document.getTimestamp(LAST_EDIT_DATE)?.toDate()?.time ?: 0L
        )
        return notification
    }

    /**
     * Keeps NotificationStore in step with the notifications collection, matched by Firestore id.
     * The caller owns the returned registration and removes it to stop updates.
     */
    fun setNotificationSnapshotListener(): ListenerRegistration =
        NotificationDAO.getNotificationRef().addSnapshotListener { value, error ->
            if (error != null) {
                Logger.e(error, "Real time notification listener failed.")
                return@addSnapshotListener
            }
            // ADDED and MODIFIED share one upsert path. A document already stored, such as one
            // replayed as ADDED in the first snapshot, replaces its record instead of adding
            // another.
            for (change in value!!.documentChanges) {
                val notification = getNotificationFromFirestoreDoc(change.document)
                val local = NotificationStore.getByFirestoreId(change.document.id)
                if (change.type == DocumentChange.Type.REMOVED) {
                    local?.let { NotificationStore.remove(it.id) }
                } else {
                    // Copying the local id makes save overwrite that record; with no local copy
                    // the notification keeps the id it was built with.
                    local?.let { notification.id = it.id }
                    NotificationStore.save(notification)
                }
            }
        }
}
