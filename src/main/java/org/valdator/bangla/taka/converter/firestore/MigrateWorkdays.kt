package org.valdator.bangla.taka.converter.firestore

import analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.MessageEvent
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.model.WorkDay
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun migrateWorkdays(firebaseUserId: String, workdaysToUpload: List<WorkDay>) {

    var workdaysToUpload = workdaysToUpload.toMutableList()
    try {
        val firebaseWorkdays = WorkDayDAO.listWorkDaysFromFirestore(firebaseUserId).await()
        for (firebaseWorkday in firebaseWorkdays) {
            Timber.d("Firestore workday ID " + firebaseWorkday.id + " => " + firebaseWorkday.data)
            workdaysToUpload = workdaysToUpload.filter {
                !WorkDayContext.isDuplicateWorkday(firebaseWorkday, it)
            }.toMutableList()

        }
        WorkDayDAO.createWorkDaysInFirestore(firebaseUserId, workdaysToUpload).await()
        Timber.i("Migrated %d workdays successfully to firestore", workdaysToUpload.size)

        EventBus.getDefault().post(MessageEvent(workdaysToUpload.size.toString(),
                isErrorEvent = false,
                isWorkDayMigrationEvent = true))
        Analytics.instance.logEvent("fb_workday_batch_written")
    } catch (e: Exception) { // Error occurred in getting or writing the workdays
        Timber.e(e, "Firestore batch write failed")
        EventBus.getDefault().post(MessageEvent("Failed to upload workdays",
                isErrorEvent = true))
        Analytics.instance.logEvent("fb_workday_batch_write_error")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
