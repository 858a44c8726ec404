/*
 * Holds a stock item as an ObjectBox entity that also goes through a Parcel: its sale and purchase
 * prices as Long, an Int quantity and an optional image reference. writeToParcel and CREATOR must
 * keep the same ten-field order. The id is left out of Firestore documents, though it is
 * parcelled.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class Inventory(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    var name: String = "",
    var unitPrice: Long = 0,
    var purchasePrice: Long = 0,
    var quantity: Int = 0,
    var inventoryImageUri: String? = "",
    var inventoryImageName: String? = "",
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
        dest.writeString(firestoreId)
        dest.writeString(name)
        // unitPrice and purchasePrice are written as two longs, unit price first. Swapping them
        // here without doing the same in createFromParcel would swap the two prices in the rebuilt
        // copy.
        dest.writeLong(unitPrice)
        dest.writeLong(purchasePrice)
        dest.writeInt(quantity)
        dest.writeString(inventoryImageUri)
        dest.writeString(inventoryImageName)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Inventory> = object : Parcelable.Creator<Inventory> {
            // name is the only string read with !!; firestoreId and both image fields may be null.
            override fun createFromParcel(source: Parcel): Inventory {
                return Inventory(
                    source.readLong(),
                    source.readString(),
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Inventory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
