/*
 * Holds a buyer's name and contact details as an ObjectBox entity that can also be put in an
 * Android Parcel. writeToParcel and CREATOR are a pair: the nine fields are written and read back
 * in one fixed order. A field added to one must be added at the same position in the other.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class Buyer(
    @get:Exclude var id: Long = 0,
    var firestoreId: String? = "",
    var name: String = "",
    var address: String = "",
    var phone: String = "",
    var email: String = "",
    var website: String = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are set.
     */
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
        dest.writeString(address)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(website)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Buyer> = object : Parcelable.Creator<Buyer> {
            // name, address, phone, email and website are non-null and never written as null, so
            // their !! reads hold as long as both orders match. firestoreId may come back null and
            // is read without !!.
            override fun createFromParcel(source: Parcel): Buyer {
                return Buyer(
                    source.readLong(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Buyer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
