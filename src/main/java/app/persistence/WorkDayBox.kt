/*
 * Wraps the ObjectBox box for WorkDay with single and batch saves and removals, and with lookups
 * by Firestore id, by calendar day or by employee Firestore id.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import java.util.Calendar
import org.valdator.bangla.taka.converter.model.WorkDay
import org.valdator.bangla.taka.converter.model.WorkDay_

object WorkDayBox {
    private val box: Box<WorkDay> get() = BoxStoreHolder.getBoxStore().boxFor(
        WorkDay::class.java
    )

    fun countWorkDays(): Long {
        return box.count()
    }

    fun putWorkDay(workDay: WorkDay) {
        box.put(workDay)
    }

    /**
     * Saves the whole list in one put call.
     */
    fun putWorkDays(workDays: List<WorkDay>) {
        box.put(workDays)
    }

    fun removeWorkDay(id: Long) {
        box.remove(id)
    }

    fun removeWorkDays(workDays: List<WorkDay>) {
        box.remove(workDays)
    }

    fun updateWorkDay(workDay: WorkDay) {
        box.put(workDay)
    }

    fun findWorkDayByFirestoreId(firestoreID: String): WorkDay? {
        return box.query(WorkDay_.firestoreId.equal(firestoreID)).build().findFirst()
    }

    fun findWorkDaysOn(presenceListDay: Calendar): List<WorkDay> {
        // Calendar.MONTH starts at 0, so the fifth of March queries day 5 and month 2, and stored
        // month values must use the same scheme to match.
        return box.query().equal(WorkDay_.day, presenceListDay[Calendar.DAY_OF_MONTH].toLong())
            .equal(WorkDay_.month, presenceListDay[Calendar.MONTH].toLong())
            .equal(WorkDay_.year, presenceListDay[Calendar.YEAR].toLong()).build().find()
    }

    fun findWorkDaysByEmployee(employeeFirestoreID: String): List<WorkDay> {
        // Returns every work day for the employee, and an empty list when there are none.
        return box.query(WorkDay_.employeeFirestoreId.equal(employeeFirestoreID)).build().find()
    }
}
