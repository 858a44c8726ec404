/*
 * Persists one record in one of two ways. An empty firestoreId marks it as new: it is created in
 * Firestore (production only) and inserted locally. Otherwise it is edited in Firestore and saved
 * locally. The outcome goes back to the RecordViewModel on Dispatchers.Main, as a created or
 * edited notification or as an error report.
 */
package app.viewmodel

import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import app.persistence.RecordStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.RecordContext
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.model.Record

/**
 * Saves a new or edited record to Firestore and the local store
 */
internal class SaveRecordFlow(
        private val record: Record,
        private val firebaseUid: String,
        private val viewModel: RecordViewModel
) {

    suspend fun invokeCoroutine() {
        // This is a new record, has no field `firestoreId`
        if (TextUtils.isEmpty(record.firestoreId)) {
            try {
                if (TestEnvironment.isProduction()) {
                    val firestoreResult = RecordDAO.createRecordInFirestore(firebaseUid, record).await()
                    AnalyticsLogger.logEvent("fb_rec_created")
                    // The Firestore document id is copied onto the record before the local insert,
                    // so a later save of this record takes the edit branch.
                    record.firestoreId = firestoreResult.id
                }
                // This runs outside production as well, so there a new record is stored locally
                // with an empty firestoreId.
                RecordContext.setAccountAndRecordType(record)
                RecordStore.insert(record)
                withContext(Dispatchers.Main) { RecordCreatedAction(viewModel).runSuspend() }
            } catch (e: Exception) {
                // A Firestore failure skips the local insert entirely. The exception is logged,
                // and the error is reported on the main thread.
                AnalyticsLogger.logException(e, "fb_rec_create_error")
                withContext(Dispatchers.Main) { reportCreateErrorCoroutine(viewModel) }
            }
        } else {
            try {
                if (TestEnvironment.isProduction()) {
                    RecordDAO.editRecordInFirestore(firebaseUid, record).await()
                    AnalyticsLogger.logEvent("fb_rec_edited")
                }
                RecordContext.setAccountAndRecordType(record)
                RecordStore.save(record)

                withContext(Dispatchers.Main) { reportRecordEditedCoroutine(viewModel) }
            } catch (e: Exception) {
                // As with creation, a failed remote edit leaves the local copy unsaved.
                AnalyticsLogger.logException(e, "fb_rec_edit_error")
                withContext(Dispatchers.Main) { reportRecordEditErrorCoroutine(viewModel) }
            }
        }
    }
}
