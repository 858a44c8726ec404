/*
 * Holds one subscription period as an ObjectBox entity that can also travel between Android
 * components as a Parcelable. Each date is kept twice, as a Timestamp and as a millisecond long
 * defaulted from it. writeToParcel and the private parcel constructor must use the same field
 * order.
 */
package org.valdator.bangla.taka.converter.data

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity
import java.util.Calendar

/**
 * The transient Timestamps are left out of ObjectBox storage, so only their millisecond copies
 * persist. The excluded getter keeps id out of Firestore mapping.
 */
@Entity
data class Subscription(
    @get:Exclude
    var id: Long = 0,
    @Transient
    var startDate: Timestamp = Timestamp.k(),
    var startDateInMillis: Long = startDate.m().time,
    @Transient
    var endDate: Timestamp = Timestamp.k(),
    var endDateInMillis: Long = endDate.m().time,
    var platform: String = "system",
    var product: String = "Trial subscription",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var token: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(startDate, flags)
        dest.writeLong(startDateInMillis)
        dest.writeParcelable(endDate, flags)
        dest.writeLong(endDateInMillis)
        dest.writeString(platform)
        dest.writeString(product)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
        dest.writeString(token)
    }

    /**
     * Reads fields in writeToParcel's order. Null platform, product or Timestamp values throw
     * here, while token may stay null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(Subscription::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readParcelable(Subscription::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(parcel)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
