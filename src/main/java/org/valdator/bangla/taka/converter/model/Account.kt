/*
 * Stores an account as an ObjectBox entity whose name is unique, so putting a second account of
 * the same name fails. Its records are the Record rows whose recordAccount points here, read
 * through a backlink. Firestore documents leave out the id and that list.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany

@Entity
data class Account(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    @Index var greenDaoId: Long? = null,
    @Unique var name: String = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) {
    @Backlink(to = "recordAccount")
    @Exclude
    @JvmField
    var records: ToMany<Record> = ToMany(this, Account_.records)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
