package org.valdator.bangla.taka.converter.activity

import app.billing.AnalyticsLogger
import app.billing.DateUtils
import org.greenrobot.eventbus.EventBus
import events.DateChangedEvent
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay
import app.persistence.WorkDayBox

internal class UpdateExistingWorkDay(private val day: WorkDay,
                            private val firestoreId: String,
                            private val employee: Employee) {

    suspend fun runWith() {
        try {
            // The employee relation is cleared while the workday is written to Firestore
            day.employee.target = null
            val task = WorkDayDAO.editWorkDayInFirestore(firestoreId, day)
            task.await()
            // The relation is restored after the Firestore write succeeds; if the write
            // throws, it is restored in the catch and the local box is not updated.
            day.employee.target = employee
            WorkDayBox.updateWorkDay(day)
            Logger.info("Updates existing workday $day")
            // Listeners get the day of the entry time, not of the exit time.
            EventBus.getDefault().postSticky(DateChangedEvent(DateUtils.calendarFromMillis(day.entryTime)))
        } catch (e: Exception) {
            day.employee.target = employee
            // Failures are logged, not rethrown, so callers cannot tell whether the update
            // happened.
            AnalyticsLogger.logException(e, "fb_workday_update_error")
        }
    }
}
