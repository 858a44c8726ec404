/*
 * Holds one subscription record that ObjectBox stores as an entity, that Firestore maps without
 * the id getter, and that Android passes between components as a Parcelable. ObjectBox skips the
 * @Transient Timestamp fields, so the millis fields are the stored copies of the dates.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

/**
 * Each millis default is computed from its Timestamp only at construction, so assigning startDate
 * or endDate later leaves the millis field unchanged.
 */
@Entity
data class Subscription(
    @get:Exclude
    var id: Long = 0,
    @Transient
    var startDate: Timestamp = Timestamp.now(),
    var startDateInMillis: Long = startDate.toDate().getTime(),
    @Transient
    var endDate: Timestamp = Timestamp.now(),
    var endDateInMillis: Long = endDate.toDate().getTime(),
    var platform: String = "system",
    var product: String = "Trial subscription",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis(),
    var token: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel field by field, or every later
     * value is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(startDate, flags)
        parcel.writeLong(startDateInMillis)
        parcel.writeParcelable(endDate, flags)
        parcel.writeLong(endDateInMillis)
        parcel.writeString(platform)
        parcel.writeString(product)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // The !! calls throw if either Timestamp, platform or product comes back null; only
            // token may be null.
            return Subscription(
                parcel.readLong(),
                parcel.readParcelable<Timestamp>(Subscription::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readParcelable<Timestamp>(Subscription::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
