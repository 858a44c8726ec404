/*
 * Creates a work day in Firestore, then records it locally and notifies listeners. It awaits the
 * Firestore task and stores the new document id on the work day. It then appends the work day to
 * the employee, saves the employee and posts a date-changed event on the main thread. Any
 * exception is only logged to analytics, and the steps after the failing one are skipped.
 */
package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay
import app.persistence.EmployeeBox
import app.billing.AnalyticsLogger

internal object CreateWorkDayCoroutine {

    suspend fun runOnScope(employeeId: String, workDay: WorkDay, employee: Employee) {
        try {
            val task = WorkDayDAO.createWorkDayInFirestore(employeeId, workDay)
            val documentReference = task.await()
            Logger.info("Firebase create workday success")
            AnalyticsLogger.logEvent("fb_workday_created")

            workDay.firestoreId = documentReference.id
            employee.workDays.add(workDay)
            EmployeeBox.updateEmployee(employee)

            withContext(Dispatchers.Main) {
                PostCreatedWorkDayEventCoroutine.runOnScope(workDay)
            }

        } catch (ex: Exception) {
            AnalyticsLogger.logException(ex, "fb_workday_create_error")
        }
    }
}
