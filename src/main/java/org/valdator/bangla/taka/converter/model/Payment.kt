/*
 * Holds one payment's date and amount as an ObjectBox entity that also goes through a Parcel. It
 * refers to its receivable or payable only by the receivableId and payableId strings, both
 * nullable. Receivable and Payable reach payments through their own to-many relations.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class Payment(
    @get:Exclude var id: Long = 0,
    var date: Long = DateUtils.currentTimeMillis(),
    var amount: Long = 0,
    var firestoreId: String? = "",
    var receivableId: String? = "",
    var payableId: String? = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(date)
        dest.writeLong(amount)
        dest.writeString(firestoreId)
        dest.writeString(receivableId)
        dest.writeString(payableId)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            // All three strings are nullable and read without !!. The longs come back in the
            // written order, so date must stay before amount on both sides.
            override fun createFromParcel(source: Parcel): Payment {
                return Payment(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
