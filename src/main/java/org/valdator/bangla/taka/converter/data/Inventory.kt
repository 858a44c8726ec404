/*
 * Describes one stock item that is stored in ObjectBox, mapped to Firestore documents and passed
 * between Android components as a Parcelable. The id, firebaseId and docRef getters carry
 * @get:Exclude, so Firestore mapping skips them. firebaseId and docRef are also @Transient, so
 * ObjectBox does not persist them.
 */
package org.valdator.bangla.taka.converter.data

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import o9.p0_2

/**
 * lastEditDate defaults to insertDate, so a freshly built item reads as never edited.
 */
@Entity
data class Inventory(
    @Id
    @get:Exclude
    var id: Long = 0,
    var name: String = "",
    var unitPrice: Long = 0,
    var quantity: Int = 0,
    var insertDate: Long = p0_2.a.u(),
    var lastEditDate: Long = insertDate,
    @get:Exclude
    @Transient
    var firebaseId: String? = "",
    @get:Exclude
    @Transient
    var docRef: DocumentReference? = null,
    var inventoryImageUri: String? = "",
    var inventoryImageName: String? = "",
    var purchasePrice: Long = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Inventory> {
        override fun createFromParcel(parcel: Parcel): Inventory {
            // Reads values in the same sequence that writeToParcel writes them, and a null name
            // would throw at the !! check.
            return Inventory(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readValue(Inventory::class.java.classLoader) as DocumentReference?,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Inventory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, so adding a field means changing createFromParcel to
     * match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(unitPrice)
        parcel.writeInt(quantity)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
        parcel.writeString(firebaseId)
        parcel.writeValue(docRef)
        parcel.writeString(inventoryImageUri)
        parcel.writeString(inventoryImageName)
        parcel.writeLong(purchasePrice)
    }
}
