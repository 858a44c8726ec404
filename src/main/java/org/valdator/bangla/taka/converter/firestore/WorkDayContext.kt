/*
 * Maps Firestore work-day documents to WorkDay models and mirrors remote changes into the local
 * EmployeeBox and WorkDayBox stores through a real-time listener. The listener matches each remote
 * document to a local record by Firestore id. Work days whose employee is known locally are saved
 * through that employee's workDays relation, and the others go straight to WorkDayBox. The
 * field-name constants are shared with WorkDayDAO's queries, so renaming one changes which
 * documents those queries match. The caller keeps the returned ListenerRegistration and must
 * remove it to stop syncing.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import logging.Logger
import org.valdator.bangla.taka.converter.model.WorkDay
import app.persistence.EmployeeBox
import app.persistence.WorkDayBox
import app.billing.AnalyticsLogger

object WorkDayContext {

    /**
     * Public because WorkDayDAO filters on these field names.
     */
    const val DAY = "day"
    const val MONTH = "month"
    const val YEAR = "year"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    const val EMPLOYEE_FIRESTORE_ID = "employeeFirestoreId"

    private const val ENTRY_TIME = "entryTime"
    private const val EXIT_TIME = "exitTime"

    /**
     * Missing numeric fields map to zero instead of failing, so a document without a date reads as
     * day 0, month 0, year 0. firestoreId comes from the document id, not from a stored field.
     */
    fun getWorkDayFromFirestoreDoc(document: DocumentSnapshot): WorkDay {

        return WorkDay(
            day = document.getLong(DAY)?.toInt() ?: 0,
            month = document.getLong(MONTH)?.toInt() ?: 0,
            year = document.getLong(YEAR)?.toInt() ?: 0,
            entryTime = document.getLong(ENTRY_TIME) ?: 0L,
            exitTime = document.getLong(EXIT_TIME) ?: 0L,
            insertDate = document.getLong(INSERT_DATE) ?: 0L,
            lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0L,
            employeeFirestoreId = document.getString(EMPLOYEE_FIRESTORE_ID) ?: "",
            firestoreId = document.id,
        )
    }

    fun setWorkDaySnapshotListener(firebaseUserID: String): ListenerRegistration =
        WorkDayDAO.getWorkDayRef(firebaseUserID).addSnapshotListener { snapshot, exception ->
            Logger.info("WorkDay listener new snapshot received")
            // Firestore sends no further events after an error, so syncing stops until a new
            // listener is registered.
            if (exception != null) {
                Logger.error(exception, "Real time workDay listener failed.")
                return@addSnapshotListener
            }
            // The first snapshot lists every existing document as ADDED, so the initial sync runs
            // through the ADDED branch.
            for (dc in snapshot!!.documentChanges) {
                // These changes come from this device's own writes that the server has not yet
                // confirmed, and this listener does not apply them locally.
                if (dc.document.metadata.hasPendingWrites()) {
                    continue
                }
                val workDay = getWorkDayFromFirestoreDoc(dc.document)
                // Both lookups use Firestore ids: the document id for the work day and the stored
                // field for its employee.
                val localWorkDay = WorkDayBox.findWorkDayByFirestoreId(workDay.firestoreId!!)
                val employee = EmployeeBox.findEmployeeByFirestoreId(workDay.employeeFirestoreId!!)
                when (dc.type) {
                    DocumentChange.Type.ADDED -> {
                        Logger.info("New workDay: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_work_day_created")
                        // Inserts only when no local record has this Firestore id, so a work day
                        // already saved locally with its id is not duplicated.
                        if (localWorkDay == null) {
                            if (employee != null) {
                                employee.workDays.add(workDay)
                                EmployeeBox.updateEmployee(employee)
                            } else {
                                WorkDayBox.putWorkDay(workDay)
                            }
                        }
                    }
                    DocumentChange.Type.MODIFIED -> {
                        Logger.info("Modified workDay: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_work_day_modified")
                        if (localWorkDay != null) {
                            // Copies the local primary key onto the mapped work day so the update
                            // overwrites that row instead of inserting a new one. Changes to work
                            // days that are unknown locally are ignored.
                            workDay.id = localWorkDay.id
                            if (employee != null) {
                                // Swaps the entry inside the employee's relation by removing the
                                // old one by local id and adding the new one, then saves the
                                // employee.
                                employee.workDays.removeById(localWorkDay.id)
                                employee.workDays.add(workDay)
                                EmployeeBox.updateEmployee(employee)
                            } else {
                                WorkDayBox.updateWorkDay(workDay)
                            }
                        }
                    }
                    DocumentChange.Type.REMOVED -> {
                        Logger.info("Removed workDay: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_work_day_removed")
                        if (localWorkDay != null) {
                            if (employee != null) {
                                employee.workDays.removeById(localWorkDay.id)
                                EmployeeBox.updateEmployee(employee)
                            }
                            // Removes the row even when no employee was found, after first
                            // detaching it from the employee's list when there is one.
                            WorkDayBox.removeWorkDay(localWorkDay.id)
                        }
                    }
                }
            }
        }
}
