/*
 * Holds an invoice's header as an ObjectBox entity that can also go through a Parcel: date and due
 * date as strings, totals, discount and VAT rates, payment type and its buyer. The buyer is
 * referred to in two ways: buyerId is a string reference, and the buyer relation keeps its
 * ObjectBox id in objectBoxBuyerId. Only the fourteen constructor fields are parcelled. A copy
 * made by CREATOR therefore keeps objectBoxBuyerId, but not the relation objects or the items
 * loaded into them.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.TargetIdProperty
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class Invoice(
    @get:Exclude var id: Long = 0,
    var date: String = "",
    var name: String = "",
    var totalPrice: Long = 0,
    var totalItems: Int = 0,
    var firestoreId: String? = "",
    var buyerId: String? = "",
    var objectBoxBuyerId: Long = 0,
    var discountRate: Long = 0,
    var vatRate: Long = 0,
    var paymentType: String = "",
    var dueDate: String? = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    /**
     * The ToOne keeps its target's id in objectBoxBuyerId instead of in a hidden property, and
     * that field is also parcelled.
     */
    @TargetIdProperty("objectBoxBuyerId")
    @Exclude
    @JvmField
    var buyer: ToOne<Buyer> = ToOne(this, Invoice_.buyer)

    @Exclude
    @JvmField
    var invoiceItems: ToMany<InvoiceItem> = ToMany(this, Invoice_.invoiceItems)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel. The relations are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(date)
        dest.writeString(name)
        dest.writeLong(totalPrice)
        dest.writeInt(totalItems)
        dest.writeString(firestoreId)
        dest.writeString(buyerId)
        dest.writeLong(objectBoxBuyerId)
        dest.writeLong(discountRate)
        dest.writeLong(vatRate)
        dest.writeString(paymentType)
        dest.writeString(dueDate)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = object : Parcelable.Creator<Invoice> {
            // date, name and paymentType are read with !! since they are non-null and never
            // written as null. firestoreId, buyerId and dueDate may be null.
            override fun createFromParcel(source: Parcel): Invoice {
                return Invoice(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
