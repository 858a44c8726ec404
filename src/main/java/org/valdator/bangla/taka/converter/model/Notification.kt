/*
 * ObjectBox entity for a notification with title, content and url. locale defaults to bn and
 * visible to true, and the id stays out of Firestore documents.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class Notification(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    var title: String = "",
    var content: String = "",
    var url: String = "",
    var locale: String = "bn",
    var visible: Boolean = true,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
