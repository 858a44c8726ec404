package org.valdator.bangla.taka.converter.firestore

import analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.MessageEvent
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.model.Record
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun migrateRecords(
        records: List<Record>, firebaseUserId: String,
        fireSuccessEvent: Boolean?
) {
    var recordsToUpload = records.toMutableList()
    try {
        val firebaseRecords = RecordDAO.listRecords(firebaseUserId).await()
        for (firebaseRecord in firebaseRecords) {
            val firebaseRecordInsertDate: Long = firebaseRecord.getLong("insertDate") ?: 0
            // Records already in Firestore are matched by insertDate only
            recordsToUpload = recordsToUpload.filter {
                it.insertDate != firebaseRecordInsertDate
            }.toMutableList()
        }
        Timber.d("Uploading records %s", recordsToUpload.toString())
        try {
            RecordDAO.createRecordsInFirestore(firebaseUserId, recordsToUpload).await()
            Timber.i("Migrated %d Records successfully to firestore", recordsToUpload.size)

            if (fireSuccessEvent == true)
                EventBus.getDefault().post(MessageEvent(recordsToUpload.size.toString(),
                        isRecordMigrationEvent = true))
            Analytics.instance.logEvent("fb_rec_batch_written")
        } catch (e: Exception) {
            // Write failed
            Timber.e(e, "Firestore batch write failed")
            EventBus.getDefault().post(MessageEvent("Failed to upload records ".plus(e.message),
                    isErrorEvent = true))
            Analytics.instance.logEvent("fb_rec_batch_write_error")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    } catch (e: Exception) {
        // Error occurred in getting the records
        Timber.e(e, "Firestore get records failed")
        EventBus.getDefault().post(MessageEvent("Failed to upload records ".plus(e.message),
                isErrorEvent = true))
        Analytics.instance.logEvent("fb_rec_fetch_error")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
