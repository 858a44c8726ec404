/*
 * Holds an employee's id string, salary, contact details and photo references as an ObjectBox
 * entity, and lets its twelve constructor fields travel in a Parcel. Its work days are the WorkDay
 * rows whose employee relation points here. Neither that relation nor __boxStore is parcelled, so
 * a copy built by CREATOR carries only the constructor fields.
 */
package org.valdator.bangla.taka.converter.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
data class Employee(
    @get:Exclude var id: Long = 0,
    var employeeId: String = "",
    var name: String = "",
    var salary: Int = 0,
    var address: String = "",
    var phone: String = "",
    var email: String = "",
    var photoName: String? = "",
    var photoUri: String? = "",
    var firestoreId: String? = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
) : Parcelable {
    @Backlink(to = "employee")
    @Exclude
    @JvmField
    var workDays: ToMany<WorkDay> = ToMany(this, Employee_.workDays)

    /**
     * ObjectBox sets this when it puts or reads the object so the relation can load. Being
     * transient keeps it out of the stored fields.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel. The work days are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(employeeId)
        dest.writeString(name)
        dest.writeInt(salary)
        dest.writeString(address)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(photoName)
        dest.writeString(photoUri)
        dest.writeString(firestoreId)
        dest.writeLong(insertDate)
        dest.writeLong(lastEditDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Employee> = object : Parcelable.Creator<Employee> {
            // Reads in the write order. photoName, photoUri and firestoreId are read without !!
            // because they may be null; the other strings are never written as null.
            override fun createFromParcel(source: Parcel): Employee {
                return Employee(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<Employee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
