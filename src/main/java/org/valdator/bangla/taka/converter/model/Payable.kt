/*
 * Holds a debt owed to a creditor as an ObjectBox entity: amount and pending as Long, plus a date,
 * contact details and a note. Its payments are a to-many relation to Payment. The constructor
 * fields pass through a Parcel in one fixed order. payments, paymentsModified and __boxStore are
 * not parcelled, so a copy built by CREATOR starts with paymentsModified false.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
data class Payable(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    var date: Long = DateUtils.currentTimeMillis(),
    var amount: Long = 0,
    var creditorName: String = "",
    var creditorPhoneNumber: String = "",
    var note: String = "",
    var pending: Long = 0,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    @Exclude
    @JvmField
    var payments: ToMany<Payment> = ToMany(this, Payable_.payments)

    /** Set when the payments list was changed in the form, so a save rewrites them remotely. */
    @Exclude
    @JvmField
    @Transient
    var paymentsModified: Boolean = false

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel. The payments are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firestoreId)
        dest.writeLong(date)
        dest.writeLong(amount)
        dest.writeString(creditorName)
        dest.writeString(creditorPhoneNumber)
        dest.writeString(note)
        dest.writeLong(pending)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payable> = object : Parcelable.Creator<Payable> {
            // creditorName, creditorPhoneNumber and note use !! because they are never written as
            // null. firestoreId may be null.
            override fun createFromParcel(source: Parcel): Payable {
                return Payable(
                    source.readLong(),
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Payable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
