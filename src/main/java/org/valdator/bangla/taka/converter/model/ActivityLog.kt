/*
 * Stores an activity timestamp plus insert and last-edit times as an ObjectBox entity that can
 * also travel between Android components as a Parcelable. The id and firestoreId getters are
 * hidden from Firestore mapping, and each date defaults to DateUtils' current time when the object
 * is built.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity

@Entity
data class ActivityLog(
        @get:Exclude var id: Long = 0,
        @get:Exclude var firestoreId: String = "",
        var activityDate: Long = DateUtils.currentTimeMillis(),
        var insertDate: Long = DateUtils.currentTimeMillis(),
        var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by position, so
     * both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.firestoreId)
        dest.writeLong(this.activityDate)
        dest.writeLong(this.insertDate)
        dest.writeLong(this.lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityLog> = object : Parcelable.Creator<ActivityLog> {
            override fun createFromParcel(source: Parcel): ActivityLog {
                // The non-null assertion on readString holds because firestoreId is always written
                // from a non-null String.
                return ActivityLog(
                        source.readLong(),
                        source.readString()!!,
                        source.readLong(),
                        source.readLong(),
                        source.readLong()
                )
            }

            override fun newArray(size: Int): Array<ActivityLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
