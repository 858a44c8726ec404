/*
 * Deletes one employee in two stages when invoked as a suspend call. In production it first
 * removes every Firestore work day listed for the employee, then the employee document, and
 * finally asks the view model on the main dispatcher to delete its local copy. A failure in the
 * work-day stage is only logged and does not stop the employee stage. A failure in the employee
 * stage skips the local delete and posts EMPLOYEE_DELETE_FAILED instead.
 */
package app.viewmodel

import com.google.android.gms.tasks.Task

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger

import org.valdator.bangla.taka.converter.firestore.EmployeeDAO
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO

internal class EmployeeDeleteTask(
    private val firebaseUID: String,
    private val firestoreID: String,
    private val viewModel: EmployeeViewModel,
    private val timeout: Long) {

    suspend operator fun invoke() {

        // Delete employee workday from DB
        try {
            if (TestEnvironment.isProduction()) {
                val task = WorkDayDAO.listWorkDaysByEmployeeFirestoreID(firebaseUID, firestoreID)
                val snapshot = task.await()
                // Every document's delete is started before any is awaited, so the deletes run at
                // the same time; awaitAll then waits for them all and throws if one fails.
                val deleteTasks = mutableListOf<Deferred<Void?>>()
                for (document in snapshot) {
                    Logger.info("Firestore workDay ID " + document.id + " => " + document.data)
                    val deleteTask: Task<Void> = document.reference.delete()
                    deleteTasks.add(deleteTask.asDeferred())
                }
                // Wait for tasks to complete
                deleteTasks.awaitAll()
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e,
                "fb_employee_workdays_delete_error")
        }

        try {
            if (TestEnvironment.isProduction()) {
                // Delete Employee from DB
                val task = EmployeeDAO.deleteEmployeeFromFirestore(firebaseUID, firestoreID)
                task.await()
                AnalyticsLogger.logEvent("fb_employee_deleted")
            }
            // Reached only after the Firestore delete succeeded, or when it was skipped outside
            // production.
            withContext(Dispatchers.Main) {
                viewModel.deleteEmployee(timeout)
            }
        }
        catch (e: Exception) {
            AnalyticsLogger.logException(e,
                "fb_employee_delete_error")
            withContext(Dispatchers.Main) {
                viewModel._statusEvent.postValue(
                    EmployeeEvent.EMPLOYEE_DELETE_FAILED
                )
            }
        }
    }
}
