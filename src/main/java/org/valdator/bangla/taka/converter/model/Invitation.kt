/*
 * ObjectBox entity for an invitation from one e-mail address to another. installationDate and
 * sentDate start at 0, while insertDate and lastEditDate take DateUtils.currentTimeMillis() at
 * construction.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class Invitation(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    var inviterEmail: String = "",
    var inviteeEmail: String = "",
    var installationDate: Long = 0,
    var sentDate: Long = 0,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
