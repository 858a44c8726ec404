/*
 * Toggles today's attendance record for one employee in Firestore. It queries today's workday by
 * day, month and year. If none exists, it creates one with the current time as entry; otherwise it
 * sets the exit time on the first document found and writes it back. Label updates run on the main
 * dispatcher, while the Firestore awaits stay on the caller's context. Each successful write posts
 * a sticky DateChangedEvent for the entry day, and failures are logged and sent to Crashlytics
 * rather than thrown.
 */
package org.valdator.bangla.taka.converter.activity

import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import org.greenrobot.eventbus.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.DateChangedEvent
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.WorkDayContext
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay

internal class SyncTodayWorkDay(private val userId: String,
                       private val employee: Employee,
                       private val activity: ContinuousCaptureActivity) {

    suspend fun runWith() {
        try {
            val calendar = Calendar.getInstance()
            // employee.firestoreId must be set; the !! throws here and the outer catch logs it.
            // Calendar.MONTH is zero-based, so March is passed as 2.
            val task = WorkDayDAO.getWorkDayOfEmployeeFromFirestore(userId, employee.firestoreId!!,
                calendar[Calendar.DAY_OF_MONTH], calendar[Calendar.MONTH], calendar[Calendar.YEAR])
            val snapshot = task.await()
            if (snapshot.isEmpty) {
                // No workday for today yet: register the arrival
                Logger.info("No Workday is registered for TODAY in firestore")
                Logger.info("Going to create a NEW workday in firestore")
                val currentTime = DateUtils.currentTimeMillis()
                // The arrival text is a view change, so it is shown on the main thread before the
                // create is written.
                withContext(Dispatchers.Main) { ShowArrivalTextCoroutine.runOnScope(activity, currentTime) }
                val freshWorkDay = WorkDay(entryTime = currentTime, employeeFirestoreId = employee.firestoreId)
                // The create branch is the usual path for a freshly built WorkDay; the edit branch
                // runs only if WorkDay fills firestoreId by itself.
                if (TextUtils.isEmpty(freshWorkDay.firestoreId)) {
                    Logger.info("Creating NEW workday in firestore $freshWorkDay")
                    WorkDayDAO.createWorkDayInFirestore(userId, freshWorkDay).await()
                } else {
                    Logger.info("Updating NEW workday in firestore $freshWorkDay")
                    WorkDayDAO.editWorkDayInFirestore(userId, freshWorkDay).await()
                }
                // The event is sticky, so a subscriber that registers later still receives the
                // date of the new entry.
                EventBus.getDefault().postSticky(DateChangedEvent(DateUtils.calendarFromMillis(freshWorkDay.entryTime)))
                AnalyticsLogger.logEvent("arrival_registered")
            } else {
                // Today's workday exists: register the departure
                val document = snapshot.documents[0]
                Logger.debug("Firestore TODAY's workday ID " + document.getId() + " => " +
                        document.data)
                val todayWorkDay = WorkDayContext.getWorkDayFromFirestoreDoc(document)
                // Every scan after the first of the day overwrites exitTime, so the last scan of
                // the day wins.
                todayWorkDay.exitTime = DateUtils.currentTimeMillis()
                withContext(Dispatchers.Main) { UpdateDepartureLabel(activity, todayWorkDay).runWith() }
                // This inner catch reports a failed departure write under its own analytics event;
                // the label has already been updated even if the write fails.
                try {
                    WorkDayDAO.editWorkDayInFirestore(userId, todayWorkDay).await()
                    AnalyticsLogger.logEvent("fb_workday_created")
                    EventBus.getDefault().postSticky(DateChangedEvent(DateUtils.calendarFromMillis(todayWorkDay.entryTime)))
                    AnalyticsLogger.logEvent("departure_registered")
                } catch (e: Exception) {
                    Logger.error(e, "Firestore create workday failed")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    AnalyticsLogger.logEvent("fb_workday_create_error")
                }
            }
        } catch (e: Exception) {
            // This catch handles query failures, a null firestoreId and a failed create in the
            // arrival branch.
            Logger.error(e, "Firebase workday query failed")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
