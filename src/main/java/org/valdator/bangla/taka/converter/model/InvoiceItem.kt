/*
 * Holds one invoice line as an ObjectBox entity that also goes through a Parcel: name, unit price,
 * quantity, total price and an optional image. It points to its invoice only by the invoiceId
 * string, with no ObjectBox relation declared. totalPrice is stored as given, not computed here
 * from unitPrice and quantity.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class InvoiceItem(
    @get:Exclude var id: Long = 0,
    var name: String = "",
    var unitPrice: Long = 0,
    var quantity: Int = 0,
    var totalPrice: Long = 0,
    var invoiceId: String? = "",
    var firestoreId: String? = "",
    var invoiceItemImageName: String? = "",
    var invoiceItemImageUri: String? = "",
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
        dest.writeString(name)
        dest.writeLong(unitPrice)
        dest.writeInt(quantity)
        dest.writeLong(totalPrice)
        dest.writeString(invoiceId)
        dest.writeString(firestoreId)
        dest.writeString(invoiceItemImageName)
        dest.writeString(invoiceItemImageUri)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceItem> = object : Parcelable.Creator<InvoiceItem> {
            // Reads in the write order. Only name uses !!, while the four nullable strings may be
            // null: invoiceId, firestoreId, and the image name and URI.
            override fun createFromParcel(source: Parcel): InvoiceItem {
                return InvoiceItem(
                    source.readLong(),
                    source.readString()!!,
                    source.readLong(),
                    source.readInt(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<InvoiceItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
