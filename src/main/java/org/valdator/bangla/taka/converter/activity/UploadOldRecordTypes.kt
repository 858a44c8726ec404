/*
 * Migrates record types in two stages. First, types from the bookkeeping service's database that
 * are missing by name in the local RecordTypeDao store are inserted there. Then local types
 * without a firestoreId, whose names are not yet in Firestore, are created there and saved with
 * their new document id. The copy status flag is set once the upload loop ends, even if it stopped
 * on an error.
 */
package org.valdator.bangla.taka.converter.activity

import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext
import org.valdator.bangla.taka.converter.firestore.RecordTypeDAO
import app.persistence.RecordTypeDao

internal class UploadOldRecordTypes(private val activity: ConverterActivity) {

    suspend fun runWith() {
        val dbRecordTypes = DBRecordTypeContext.listDBRecordTypes(activity.bookkeepingService)
        if (dbRecordTypes.isEmpty()) {
            return
        }
        // A null result stops the whole migration, including the Firestore stage.
        val existingTypes = RecordTypeDao.getAll() ?: return
        val existingNames: ArrayList<String?> = ArrayList()
        for (recordType in existingTypes) {
            existingNames.add(recordType.name)
        }
        for (existingRecordType in dbRecordTypes) {
            // Matching is by exact name, so a database type whose name is already stored locally
            // is skipped and repeated runs insert nothing new.
            if (!existingNames.contains(existingRecordType.type)) {
                val recordType = RecordTypeContext.convertDBRecordTypeToObjectBoxRecordType(existingRecordType)
                RecordTypeDao.insert(recordType)
            }
        }

        val firebaseUid = AppPreferences.getFirebaseUserId(activity)
        // Without a Firebase user the local inserts stay, but the copy flag remains unset.
        if (TextUtils.isEmpty(firebaseUid)) {
            return
        }
        // Reads from the server when reachable, falling back to the local cache when offline.
        val task = RecordTypeDAO.listRecordTypes(firebaseUid, Source.DEFAULT)
        val snapshot = task.await()
        val existingFirestoreRecordTypes: ArrayList<String?> = ArrayList()
        for (document in snapshot) {
            existingFirestoreRecordTypes.add(document.getString("name"))
        }

        // The store is read again so the list includes the types just inserted above.
        val recordTypes = RecordTypeDao.getAll() ?: return
        var numOfCopy: Long = 0
        try {
            for (recordType in recordTypes) {
                // A type is skipped if it already has a Firestore id or a Firestore document with
                // the same name exists, which avoids duplicates on reruns.
                if (!TextUtils.isEmpty(recordType.firestoreId) || existingFirestoreRecordTypes.contains(recordType.name)) {
                    continue
                }
                val recordTypeTask = RecordTypeDAO.createRecordTypeInFirestore(firebaseUid, recordType)
                val doc = recordTypeTask.await()
                // Each type is saved with its id right after its create, so types uploaded before
                // a failure keep their ids and are skipped on the next run.
                recordType.firestoreId = doc.id
                RecordTypeDao.save(recordType)
                numOfCopy++
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "old_rec_type_upload_error")
        }
        AppPreferences.setOldRecordTypeCopyStatus(activity, true)
        AnalyticsLogger.logEventWithParam("old_rec_type_uploaded", value = numOfCopy)
    }
}
