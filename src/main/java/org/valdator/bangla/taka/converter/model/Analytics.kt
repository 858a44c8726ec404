/*
 * An ObjectBox entity that snapshots app and device details and per-user record counts, and is
 * also mapped to Firestore and passed between Android components as a Parcelable. Defaults fill
 * the version fields, read the device fields from Build, and stamp the times with the current
 * moment. The Timestamp fields are @Transient, so ObjectBox keeps only their millisecond copies.
 * @get:Exclude leaves id and those millisecond fields out of Firestore mapping. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order with the same presence
 * flags, so any field added or moved has to change both in step.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import io.objectbox.annotation.Entity
import app.billing.DateUtils

/**
 * Each millisecond default is computed once, from the Timestamp argument, when the object is
 * built. Assigning lastOpenedAt or firstLaunchedAt later does not change its millisecond copy, and
 * the reverse holds too, so callers must set both if they need them to agree.
 */
@Entity
data class Analytics(
        @get:Exclude
        var id: Long = 0,
        @Transient
        var lastOpenedAt: Timestamp = Timestamp.now(),
        @get:Exclude
        var lastOpenedAtInMillis: Long = lastOpenedAt.toDate().time,
        var version: String? = "40.33.0",
        var versionCode: Int? = 105,
        var device: String? = Build.DEVICE,
        var manufacturer: String? = Build.MANUFACTURER,
        var model: String? = Build.MODEL,
        var osVersion: Int? = Build.VERSION.SDK_INT,
        @Transient
        var firstLaunchedAt: Timestamp? = Timestamp.now(),
        @get:Exclude
        var firstLaunchedAtInMillis: Long? = firstLaunchedAt?.toDate()?.time,
        var locale: String? = "en",
        var currency: String? = "usd",
        var isRegularUser: Boolean? = false,
        var numAccounts: Int? = 0,
        var numRecords: Int? = 0,
        var numRecTypes: Int? = 0,
        var numReceipts: Int? = 0,
        var numReceivables: Int? = 0,
        var numPayables: Int? = 0,
        var numInventories: Int? = 0,
        var numBuyers: Int? = 0,
        var numInvoices: Int? = 0,
        var numInvoiceItems: Int? = 0,
        var numEmployees: Int? = 0,
        var numWorkDays: Int? = 0,
        var numInvitations: Int? = 0,
        var numReports: Int? = 0,
        var insertDate: Long = DateUtils.currentTimeMillis(),
        var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    /**
     * Returns 0 because none of the written values carry file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Timestamp is written as a nested Parcelable. On the read side a null here turns into the
        // current time instead of staying null.
        parcel.writeParcelable(lastOpenedAt, flags)
        parcel.writeLong(lastOpenedAtInMillis)
        parcel.writeString(version)
        // Copying the var property into a local lets Kotlin smart-cast it to non-null; a mutable
        // property cannot be smart-cast. Every nullable field below follows the same pattern.
        val versionCode = this.versionCode
        if (versionCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionCode)
        }
        parcel.writeString(device)
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        val osVersion = this.osVersion
        if (osVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(osVersion)
        }
        // firstLaunchedAt is nullable and is written as-is, with no presence flag of its own;
        // writeParcelable records the null itself.
        parcel.writeParcelable(firstLaunchedAt, flags)
        val firstLaunchedAtInMillis = this.firstLaunchedAtInMillis
        if (firstLaunchedAtInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This value is written as a long, so the reader must use readLong here and not
            // readInt, or every later field would shift.
            parcel.writeLong(firstLaunchedAtInMillis)
        }
        parcel.writeString(locale)
        parcel.writeString(currency)
        val isRegularUser = this.isRegularUser
        if (isRegularUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints and a null one takes a single int. For example,
            // true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            parcel.writeInt(if (isRegularUser) 1 else 0)
        }
        val numAccounts = this.numAccounts
        if (numAccounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numAccounts)
        }
        val numRecords = this.numRecords
        if (numRecords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numRecords)
        }
        val numRecTypes = this.numRecTypes
        if (numRecTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numRecTypes)
        }
        val numReceipts = this.numReceipts
        if (numReceipts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numReceipts)
        }
        val numReceivables = this.numReceivables
        if (numReceivables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numReceivables)
        }
        val numPayables = this.numPayables
        if (numPayables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numPayables)
        }
        val numInventories = this.numInventories
        if (numInventories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numInventories)
        }
        val numBuyers = this.numBuyers
        if (numBuyers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numBuyers)
        }
        val numInvoices = this.numInvoices
        if (numInvoices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numInvoices)
        }
        val numInvoiceItems = this.numInvoiceItems
        if (numInvoiceItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numInvoiceItems)
        }
        val numEmployees = this.numEmployees
        if (numEmployees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numEmployees)
        }
        val numWorkDays = this.numWorkDays
        if (numWorkDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numWorkDays)
        }
        val numInvitations = this.numInvitations
        if (numInvitations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numInvitations)
        }
        val numReports = this.numReports
        if (numReports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numReports)
        }
        // Both dates are non-null longs, so they are written raw, with no presence flag, as the
        // last two values.
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Analytics> {
            /** Create a new instance from the given Parcel whose
             * data had previously been written by [writeToParcel].
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel): Analytics {
                // Analytics() first builds a default instance, which calls Timestamp.now(),
                // DateUtils and Build. The apply block then overwrites every field from the parcel
                // in the order writeToParcel used.
                return Analytics().apply {
                    id = source.readLong()
                    // If the parcel holds a null Timestamp, lastOpenedAt gets the current time,
                    // since the property is non-null. lastOpenedAtInMillis is still read as
                    // written, so after this fallback the two may differ.
                    lastOpenedAt = source.readParcelable<Timestamp>(Timestamp::class.java.classLoader) ?: Timestamp.now()
                    lastOpenedAtInMillis = source.readLong()
                    version = source.readString()
                    // The flag read comes first. When it is 0 the second read is skipped and no
                    // value is consumed, which matches the single int the writer emits for null.
                    // For example, the stream 1, 105 gives 105, and the stream 0 gives null and
                    // leaves the next int for device's string.
                    versionCode = if (source.readInt() == 0) null else source.readInt()
                    device = source.readString()
                    manufacturer = source.readString()
                    model = source.readString()
                    osVersion = if (source.readInt() == 0) null else source.readInt()
                    // Unlike lastOpenedAt, a null here stays null, because firstLaunchedAt is
                    // nullable.
                    firstLaunchedAt = source.readParcelable<Timestamp?>(Timestamp::class.java.classLoader)
                    firstLaunchedAtInMillis = if (source.readInt() == 0) null else source.readLong()
                    locale = source.readString()
                    currency = source.readString()
                    // The stored int is read as a Boolean: any non-zero value becomes true, and 0
                    // becomes false.
                    isRegularUser = if (source.readInt() == 0) null else source.readInt() != 0
                    numAccounts = if (source.readInt() == 0) null else source.readInt()
                    numRecords = if (source.readInt() == 0) null else source.readInt()
                    numRecTypes = if (source.readInt() == 0) null else source.readInt()
                    numReceipts = if (source.readInt() == 0) null else source.readInt()
                    numReceivables = if (source.readInt() == 0) null else source.readInt()
                    numPayables = if (source.readInt() == 0) null else source.readInt()
                    numInventories = if (source.readInt() == 0) null else source.readInt()
                    numBuyers = if (source.readInt() == 0) null else source.readInt()
                    numInvoices = if (source.readInt() == 0) null else source.readInt()
                    numInvoiceItems = if (source.readInt() == 0) null else source.readInt()
                    numEmployees = if (source.readInt() == 0) null else source.readInt()
                    numWorkDays = if (source.readInt() == 0) null else source.readInt()
                    numInvitations = if (source.readInt() == 0) null else source.readInt()
                    numReports = if (source.readInt() == 0) null else source.readInt()
                    // These two reads have no flags and must stay last to match the writer. A
                    // stream cut short here throws or yields garbage instead of defaults.
                    insertDate = source.readLong()
                    lastEditDate = source.readLong()
                }
            }

            /** Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<Analytics?> {
                // Required by Parcelable.Creator so the framework can size arrays of this type.
                return arrayOfNulls(size)
            }
        }
    }
}
