/*
 * Runs record type operations for the UI, pairing Firestore writes with local stores and reporting
 * results as one-shot events through state. In production, creation first writes to Firestore and
 * copies the generated document id into the record type. It then inserts the record type through
 * RecordTypeDao and posts ADD_RECORD_TYPE. A Firestore failure is only logged, so the local insert
 * and the event still happen. Remote work runs on the injected dispatcher, while the local
 * GreenDAO and ObjectBox methods run on the caller's thread.
 */
package app.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import app.billing.AnalyticsLogger
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import logging.Logger
import app.persistence.RecordTypeDao
import app.persistence.RecordTypeDeleter

import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordTypeDAO
import org.valdator.bangla.taka.converter.model.RecordType
import org.valdator.bangla.taka.converter.service.BookkeepingService

/**
 * service may be null, but createLocalRecordType and deleteLocalRecordType force it with !! and
 * throw NullPointerException when it is; dispatcher defaults to Dispatchers.IO.
 */
class RecordTypeViewModel(
        private val service: BookkeepingService?,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Backs state, which exposes it only as read-only LiveData so outside callers cannot post
     * events.
     */
    private val repository = SingleEventLiveData<RecordTypeAction>()

    val state: LiveData<RecordTypeAction>
        get() = repository

    fun createRecordType(firebaseUID: String, recordType: RecordType) {
        // Returns without launching when the parameters are reported missing, so neither the
        // Firestore write nor the local insert happens.
        if (FirestoreUtils.missingFirestoreParams(firebaseUID)) return

        viewModelScope.launch(dispatcher) {
            try {
                // Create Record Type in DB
                if (TestEnvironment.isProduction()) {
                    val task = RecordTypeDAO.createRecordTypeInFirestore(firebaseUID, recordType)
                    val documentReference = task.await()
                    AnalyticsLogger.logEvent("fb_rec_type_created")
                    // Set before the local insert below so the stored copy carries the remote
                    // document id; outside production or after a failure it keeps whatever value
                    // it had.
                    recordType.firestoreId = documentReference.getId()
                }
            }
            catch (e: Exception) {
                AnalyticsLogger.logException(e,
                        "fb_rec_type_create_error")
            }
            // Runs whether the Firestore write succeeded, failed or was skipped.
            RecordTypeDao.insert(recordType)
            withContext(Dispatchers.Main) {
                repository.postValue(
                        RecordTypeAction.ADD_RECORD_TYPE
                )
            }
        }
    }

    fun createLocalRecordType(dbRecordType: DBRecordType) {
        DBRecordTypeContext.createDBRecordTypeInGreenDAODB(service!!, dbRecordType)
    }

    fun onRecordTypeAdded(obRecType: RecordType) {
        // Same insert and event as createRecordType without Firestore, and posted from the
        // caller's thread rather than inside a coroutine.
        RecordTypeDao.insert(obRecType)
        repository.postValue(
                RecordTypeAction.ADD_RECORD_TYPE
        )
    }

    fun deleteRecordType(firebaseUID: String, firestoreID: String) {
        if (FirestoreUtils.missingFirestoreParams(firebaseUID, firestoreID)) return

        // Only Firestore is changed here; no local delete and no state event follow, even on
        // success.
        viewModelScope.launch(dispatcher) {
            try {
                // Delete record type from DB
                if (TestEnvironment.isProduction()) {
                    val task = RecordTypeDAO.deleteRecordTypeFromFirestore(firebaseUID, firestoreID)
                    task.await()
                    AnalyticsLogger.logEvent("fb_rec_type_deleted")
                }
            }
            catch (e: Exception) {
                AnalyticsLogger.logException(e,
                        "fb_rec_type_delete_error")
            }
        }
    }

    fun deleteLocalRecordType(recTypeToDelete: DBRecordType) {
        Logger.debug("Delete recType %s", recTypeToDelete.toString())
        // The replacement is looked up before deleting and passed to the delete along with the
        // record; it may be null.
        val recordTypeToReplaceWith: DBRecordType? =
            DBRecordTypeContext.getRecordTypeToReplaceWith(service!!, recTypeToDelete)
        DBRecordTypeContext.deleteDBRecordTypeFromGreenDAODB(service,
            recTypeToDelete, recordTypeToReplaceWith)
    }

    fun deleteObjectBoxRecordType(context: Context, obRecType: RecordType) {
        RecordTypeDeleter.deleteRecordType(context, obRecType)
        // After RecordTypeDeleter runs, the same object is saved back with update rather than
        // removed through RecordTypeDao.
        RecordTypeDao.update(obRecType)

        AnalyticsLogger.logEvent("ob_rec_type_deleted")
    }
}
