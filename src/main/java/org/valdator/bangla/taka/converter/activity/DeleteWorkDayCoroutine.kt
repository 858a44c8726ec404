/*
 * Deletes a work day from Firestore, then removes it from the local box and posts a date-changed
 * event on the main thread. Local removal happens only after the remote delete succeeds. Any
 * exception, including one from the steps after it, is logged to analytics only.
 */
package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO
import org.valdator.bangla.taka.converter.model.WorkDay
import app.persistence.WorkDayBox
import app.billing.AnalyticsLogger

internal object DeleteWorkDayCoroutine {

    suspend fun runOnScope(employeeId: String, workDay: WorkDay) {
        try {
            val task =
                WorkDayDAO.deleteWorkDayFromFirestore(employeeId, workDay.firestoreId!!)
            task.await()
            AnalyticsLogger.logEvent("fb_workday_deleted")

            WorkDayBox.removeWorkDay(workDay.id)

            withContext(Dispatchers.Main) {
                PostDeletedWorkDayEventCoroutine.runOnScope(workDay)
            }

        } catch (ex: Exception) {
            AnalyticsLogger.logException(ex, "fb_workday_delete_error")
        }
    }
}
