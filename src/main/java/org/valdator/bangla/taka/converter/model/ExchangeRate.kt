/*
 * Stores a currency's rate, its flagId, a userRate and the useUserRate flag as an ObjectBox
 * entity, also passed through a Parcel in one fixed field order. Both rates are Long values, and
 * both dates default to DateUtils.currentTimeMillis() at construction. Unlike most entities here,
 * the id carries no Firestore exclusion.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import io.objectbox.annotation.Entity

@Entity
data class ExchangeRate(
    var id: Long = 0,
    var rate: Long = 0,
    var currency: String = "",
    var flagId: Int = 0,
    var userRate: Long = 0,
    var useUserRate: Boolean = false,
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
        dest.writeLong(rate)
        dest.writeString(currency)
        dest.writeInt(flagId)
        dest.writeLong(userRate)
        // The flag goes into the parcel as 1 or 0, and createFromParcel reads any non-zero int
        // back as true.
        dest.writeInt(if (useUserRate) 1 else 0)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeRate> = object : Parcelable.Creator<ExchangeRate> {
            // currency is never written as null, so its !! read holds while the orders match.
            override fun createFromParcel(source: Parcel): ExchangeRate {
                return ExchangeRate(
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readInt(),
                    source.readLong(),
                    source.readInt() != 0,
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<ExchangeRate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
