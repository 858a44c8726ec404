package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.DocumentSnapshot
import org.valdator.bangla.taka.converter.model.Notification

/**
 * Provides a function to create notifications from Firestore documents.
 */
object NotificationContext {
    const val LAST_EDIT_DATE = "lastEditDate"
    const val INSERT_DATE = "insertDate"
    private const val TITLE = "title"
    private const val CONTENT = "content"
    private const val URL = "url"
    private const val LOCALE = "locale"
    private const val VISIBLE = "visible"

    /**
     * Unlike invoice dates, these are Firestore Timestamps converted to epoch millis, and missing
     * ones become 0. Locale defaults to "bn" and visible defaults to true.
     */
    fun getNotificationFromFirestoreDoc(document: DocumentSnapshot): Notification {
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
}
