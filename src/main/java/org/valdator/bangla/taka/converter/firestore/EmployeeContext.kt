/*
 * Keeps local employee records in step with the signed-in user's Firestore employees collection,
 * in the same way as buyers, but with their work days carried along. A snapshot listener turns
 * each changed document into an Employee. It finds the local record by Firestore id, then inserts,
 * updates or removes it. On add and modify, work days kept in WorkDayBox under the employee's
 * Firestore id are put into the employee's workDays before saving. On remove, the stored
 * employee's work days are written back to WorkDayBox before the employee is removed.
 */
package org.valdator.bangla.taka.converter.firestore

import app.persistence.EmployeeBox
import app.persistence.WorkDayBox
import app.billing.AnalyticsLogger
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Employee
import logging.Logger

object EmployeeContext {

    // region Employee Fields
    const val EMPLOYEE_ID = "employeeId"
    const val NAME = "name"
    private const val SALARY = "salary"
    private const val ADDRESS = "address"
    private const val PHONE = "phone"
    private const val EMAIL = "email"
    private const val PHOTO_NAME = "photoName"
    private const val PHOTO_URI = "photoUri"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    // endregion Employee Fields

    fun setEmployeeSnapshotListener(firebaseUserID: String): ListenerRegistration {
        return EmployeeDAO.getEmployeeRef(firebaseUserID).addSnapshotListener { value, error ->
            Logger.d("Employee listener new snapshot received")
            // If something error, print
            if (error != null) {
                Logger.e(error, "Real time employee listener failed.")
                // After an error, Firestore delivers nothing further to this listener.
                return@addSnapshotListener
            }

            for (documentSnapshot in value!!.documentChanges) {
                // Pending writes mark changes this app instance made itself and the server has not
                // yet confirmed.
                if (documentSnapshot.document.metadata.hasPendingWrites()) {
                    // skip changes made from current opened app instance
                    continue
                }

                val firestoreEmployee = getEmployeeFromFirestoreDoc(documentSnapshot.document)
                // Always set from the document id, so the non-null assertion holds.
                val firebaseId = firestoreEmployee.firestoreId!!
                val employeeBoxSnapshot = EmployeeBox.findEmployeeByFirestoreId(firebaseId)
                when (documentSnapshot.type) {
                    DocumentChange.Type.ADDED -> {
                        Logger.d("New employee: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_employee_created")
                        // store a employee that was added remotely to local storage
                        if (employeeBoxSnapshot == null) {
                            // Work days are looked up by the Firestore id, so ones already stored
                            // locally under that id are linked to the new record before it is
                            // saved. A record already present locally is left as is.
                            val workDays =
                                WorkDayBox.findWorkDaysByEmployee(firebaseId)
                            // Restore work days and store
                            firestoreEmployee.workDays.addAll(workDays)
                            EmployeeBox.putEmployee(firestoreEmployee)
                        }
                    }

                    DocumentChange.Type.MODIFIED -> {
                        Logger.d("Modified employee: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_employee_modified")
                        // firestoreEmployee.id should be same as employeeBoxSnapshot.id
                        if (employeeBoxSnapshot != null) {
                            // The object built from Firestore has no local id. Copying it makes
                            // the update replace the stored record.
                            firestoreEmployee.id = employeeBoxSnapshot.id

                            val workDays =
                                WorkDayBox.findWorkDaysByEmployee(firebaseId)

                            // This object was built from Firestore data, not read from the box. It
                            // is attached to employeeBox before its workDays list is filled and
                            // saved.
                            EmployeeBox.employeeBox.attach(firestoreEmployee)

                            // Restore work days and update
                            firestoreEmployee.workDays.addAll(workDays)

                            EmployeeBox.updateEmployee(firestoreEmployee)
                        }
                    }

                    DocumentChange.Type.REMOVED -> {
                        Logger.d("Removed employee: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_employee_removed")
                        if (employeeBoxSnapshot != null) {
                            // employeeBoxSnapshot.workDays is the locally stored list. It is saved
                            // to WorkDayBox before the employee record goes away.
                            WorkDayBox.putWorkDays(employeeBoxSnapshot.workDays)
                            EmployeeBox.removeEmployee(employeeBoxSnapshot.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing strings become empty and missing dates become 0. salary is read as a Long and
     * narrowed with toInt, so a value above the Int range wraps: 3000000000 becomes -1294967296.
     * firestoreId is the document id, not the employeeId field.
     */
    fun getEmployeeFromFirestoreDoc(document: DocumentSnapshot): Employee {
        return Employee(
            employeeId = document.getString(EMPLOYEE_ID) ?: "",
            name = document.getString(NAME) ?: "",
            salary = document.getLong(SALARY)?.toInt() ?: 0,
            address = document.getString(ADDRESS) ?: "",
            phone = document.getString(PHONE) ?: "",
            email = document.getString(EMAIL) ?: "",
            photoName = document.getString(PHOTO_NAME) ?: "",
            photoUri = document.getString(PHOTO_URI) ?: "",
            firestoreId = document.id,
            insertDate = document.getLong(INSERT_DATE) ?: 0,
            lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0,
        )
    }
}
