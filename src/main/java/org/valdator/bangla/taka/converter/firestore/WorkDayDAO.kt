/*
 * Builds Firestore reads and writes for a user's work days in users/{id}/workdays, filtering on
 * the field names from WorkDayContext. Every method returns the Firestore Task or Query without
 * waiting, and none of them touches the local stores. Work days are created either one at a time
 * with a generated id or many at once in one batch.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.WorkDay
import app.billing.AnalyticsLogger

object WorkDayDAO {

    fun getWorkDayRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore
            .collection("users")
            .document(firebaseUserId)
            .collection("workdays")
    }

    /**
     * Matches on employee and exact day, month and year. limit(1) means that if several documents
     * share that combination, only one comes back, and with no ordering which one is not fixed.
     */
    fun getWorkDayOfEmployeeFromFirestore(
        firebaseUserId: String,
        employeeFirestoreID: String,
        day: Int,
        month: Int,
        year: Int,
    ): Task<QuerySnapshot> {
        Logger.debug("Getting workDay from firebase")
        return getWorkDayRef(firebaseUserId)
            .whereEqualTo(WorkDayContext.EMPLOYEE_FIRESTORE_ID, employeeFirestoreID)
            .whereEqualTo(WorkDayContext.DAY, day)
            .whereEqualTo(WorkDayContext.MONTH, month)
            .whereEqualTo(WorkDayContext.YEAR, year)
            .limit(1)
            .get()
    }

    fun createWorkDayInFirestore(firebaseUserId: String, workDay: WorkDay): Task<DocumentReference> {
        Logger.debug("Uploading workDay to firebase")
        return getWorkDayRef(firebaseUserId).add(workDay)
    }

    /**
     * No employee filter or limit, so every employee's work days for that date are returned.
     */
    fun listWorkDaysFromFirestoreByDate(
        firebaseUserId: String,
        day: Int,
        month: Int,
        year: Int,
    ): Task<QuerySnapshot> {
        Logger.debug("Getting workDay from firebase")
        return getWorkDayRef(firebaseUserId)
            .whereEqualTo(WorkDayContext.DAY, day)
            .whereEqualTo(WorkDayContext.MONTH, month)
            .whereEqualTo(WorkDayContext.YEAR, year)
            .get()
    }

    /**
     * Returned as a Query so callers can attach a snapshot listener or add constraints, besides
     * the one-shot read below.
     */
    fun getWorkDaysByEmployeeFirestoreIDQuery(firebaseUserId: String, employeeFirestoreID: String): Query =
        getWorkDayRef(firebaseUserId).whereEqualTo(WorkDayContext.EMPLOYEE_FIRESTORE_ID, employeeFirestoreID)

    fun listWorkDaysByEmployeeFirestoreID(firebaseUserId: String, employeeFirestoreID: String): Task<QuerySnapshot> {
        Logger.debug("Getting workDays from firebase")
        return getWorkDaysByEmployeeFirestoreIDQuery(firebaseUserId, employeeFirestoreID).get()
    }

    /**
     * merge writes only the fields present in the serialized WorkDay and keeps the other stored
     * fields. It creates the document if it is missing, and firestoreId must be set.
     */
    fun editWorkDayInFirestore(firebaseUserId: String, workDay: WorkDay): Task<Void> {
        Logger.debug("Uploading workDay to firebase")
        return getWorkDayRef(firebaseUserId)
            .document(workDay.firestoreId!!)
            .set(workDay, SetOptions.merge())
    }

    fun deleteWorkDayFromFirestore(firebaseUserId: String, workDayId: String): Task<Void> {
        Logger.debug("Deleting workDay from firebase")
        return getWorkDayRef(firebaseUserId).document(workDayId).delete()
    }

    /**
     * runBatch commits all writes atomically: either every work day is stored or none is.
     */
    fun createWorkDaysInFirestore(firebaseUserId: String, workDaysToUpload: List<WorkDay>): Task<Void> {
        AnalyticsLogger.logEvent("fb_workdays_upload_started")
        return Firebase
            .firestore
            .runBatch { batch: WriteBatch ->
                getWorkDayRef(firebaseUserId).apply {
                    // document() with no argument makes a fresh random id per work day, so
                    // uploading the same list twice creates duplicates.
                    workDaysToUpload.forEach { workDay ->
                        batch.set(document(), workDay)
                    }
                }
            }
    }
}
