package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.firebase.firestore.Exclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import java.util.Calendar

/**
 * day, month and year default to today as Calendar reads them (month zero-based), so a WorkDay
 * built for now is found by WorkDayBox.findWorkDaysOn(today).
 */
@Entity
data class WorkDay(
    @get:Exclude var id: Long = 0,
    var day: Int = DateUtils.now()[Calendar.DAY_OF_MONTH],
    var month: Int = DateUtils.now()[Calendar.MONTH],
    var year: Int = DateUtils.now()[Calendar.YEAR],
    var entryTime: Long = DateUtils.currentTimeMillis(),
    var exitTime: Long = 0,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis(),
    var employeeFirestoreId: String? = "",
    var firestoreId: String? = ""
) {
    @Exclude
    @JvmField
    var employee: ToOne<Employee> = ToOne(this, WorkDay_.employee)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
