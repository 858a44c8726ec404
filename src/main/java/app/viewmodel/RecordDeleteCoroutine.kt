/*
 * Deletes a record remotely and then updates it in the local RecordStore, reporting any failure to
 * the record view model's status.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import app.persistence.RecordStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.model.Record

internal class RecordDeleteCoroutine(private val userId: String, private val recordId: String, private val record: Record, private val viewModel: RecordViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Outside production the Firestore delete and its analytics event are skipped, so only
            // the local update runs.
            if (TestEnvironment.isProduction()) {
                RecordDAO.deleteRecordFromFirestore(userId, recordId).await()
                AnalyticsLogger.logEvent("fb_rec_deleted")
            }
            RecordStore.update(record)
        } catch (exception: Exception) {
            AnalyticsLogger.logException(exception, "fb_rec_delete_error")
            // An exception, including one from the awaited Firestore task, skips the local update;
            // status is set on Main because LiveData values must be set on the main thread.
            withContext(Dispatchers.Main) { viewModel.status.value = RecordEvent.RECORD_DELETE_ERROR }
        }
    }
}
