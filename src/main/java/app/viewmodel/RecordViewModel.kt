/*
 * Gives the UI one entry point for record work. DBRecord create, edit and delete go straight to
 * DBRecordContext with the service. Firestore sync and delete run in viewModelScope on the
 * injected dispatcher, which defaults to IO. Local saves and deletes go through RecordStore.
 * Observers learn the outcome of saveRecord through status, a single-event LiveData that getStatus
 * exposes as read-only LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AnalyticsLogger
import app.billing.SingleEventLiveData
import app.persistence.RecordStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.database.context.DBRecordContext
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordContext
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.service.BookkeepingService

class RecordViewModel(
    private val service: BookkeepingService?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(){

    internal val status = SingleEventLiveData<RecordEvent>()

    fun getStatus(): LiveData<RecordEvent> {
        return status
    }

    /**
     * The !! throws NullPointerException if the factory was given a null service; the edit and
     * delete methods below share this precondition.
     */
    fun createDbRecord(dbRecord: DBRecord){
        DBRecordContext.createDBRecord(service!!, dbRecord)
    }

    fun editDbRecord(dbRecord: DBRecord){
        DBRecordContext.editDBRecord(service!!, dbRecord)
    }

    fun deleteDbRecord(recordToDelete: DBRecord){
        DBRecordContext.deleteDBRecord(service!!, recordToDelete)
    }

    fun syncRecord(firebaseUID: String, record: Record){
        // Returns without launching anything when the Firestore parameters for this UID are
        // missing.
        if(FirestoreUtils.missingFirestoreParams(firebaseUID)){
            return
        }
        viewModelScope.launch(dispatcher) {
            SaveRecordFlow(record, firebaseUID, this@RecordViewModel).invokeCoroutine()
        }
    }

    fun deleteRecordFromFirestore(firebaseUID: String, firestoreID: String, obRecord: Record) {
        if (FirestoreUtils.missingFirestoreParams(firebaseUID, firestoreID)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            RecordDeleteCoroutine(firebaseUID, firestoreID, obRecord, this@RecordViewModel)(this)
        }
    }

    //Deletes the record from the local store
    fun deleteRecord(obRecord: Record) {
        RecordStore.remove(obRecord)
        AnalyticsLogger.logEvent("ob_rec_deleted")
    }

    //New records (id 0) are inserted, existing ones are updated
    fun saveRecord(record: Record) {
        // Sets the account and record type before either branch, so both insert and update persist
        // them.
        RecordContext.setAccountAndRecordType(record)
        if (record.id != 0L) {
            RecordStore.save(record)
            status.postValue(RecordEvent.RECORD_EDITED)
            return
        }
        RecordStore.insert(record)
        status.postValue(RecordEvent.RECORD_CREATED)
    }

}
