/*
 * Stores one entry as an ObjectBox entity: date, a Long amount, a credit flag, a note, receipt
 * fields and an optional expiry. It links to an Account and a RecordType through relations, read
 * back by Account.records and RecordType.records. It also keeps recordType and account as plain
 * strings.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne

@Entity
data class Record(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    @Index var greenDaoId: Long? = null,
    var date: Long = DateUtils.currentTimeMillis(),
    var amount: Long = 0,
    var credit: Boolean = false,
    var recordType: String? = "",
    var invoiceName: String? = "",
    var invoiceUri: String? = "",
    var note: String? = "",
    var account: String? = "",
    var expiresAtInMillis: Long? = null,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) {
    @Exclude
    @JvmField
    var recordAccount: ToOne<Account> = ToOne(this, Record_.recordAccount)

    @Exclude
    @JvmField
    var type: ToOne<RecordType> = ToOne(this, Record_.type)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
