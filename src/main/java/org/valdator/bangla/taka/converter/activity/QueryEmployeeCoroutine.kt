/*
 * Looks up the scanned employee in Firestore and passes the result to the capture activity. The
 * query uses the Firebase user id and the activity's lastScanned text, and the snapshot is
 * awaited. An empty result shows the not-found message; otherwise the first document is converted
 * to an employee and attendance is registered. Failures are logged and recorded in Crashlytics.
 */
package org.valdator.bangla.taka.converter.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.EmployeeContext
import org.valdator.bangla.taka.converter.firestore.EmployeeDAO
import app.billing.AnalyticsLogger

internal object QueryEmployeeCoroutine {

    suspend fun runOnScope(firebaseUserId: String, activity: ContinuousCaptureActivity) {
        try {
            val task = EmployeeDAO.getEmployeeByEmployeeID(firebaseUserId, activity.lastScanned)

            val querySnapshot = task.await()

            if (querySnapshot.isEmpty) {
                activity.showEmployeeNotFound()
                Logger.warn("Employee NOT present in firestore")
            } else {
                // When several documents match, only the first is logged and used.
                Logger.debug(
                    "Firestore employee ID " + querySnapshot.first().reference.path + " => " +
                        querySnapshot.first().id
                )
                val employee =
                    EmployeeContext.getEmployeeFromFirestoreDoc(querySnapshot.first())
                activity.registerAttendance(employee)
                AnalyticsLogger.logEvent("employee_found")
            }

        } catch (ex: Exception) {
            Logger.exception(ex, "Firebase employee query failed")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
