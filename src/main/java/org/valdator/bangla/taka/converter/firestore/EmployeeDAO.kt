/*
 * Wraps Firestore access for employees under users/{uid}/employees. Most methods return Firestore
 * Tasks without waiting. getEmployeeByEmployeeID finds an employee by its employeeId field rather
 * than its document id. getPresentEmployeeFirestoreIds suspends while reading one day's work days
 * through WorkDayDAO, then maps each to its employee's Firestore id.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.model.Employee
import logging.Logger
import java.util.Calendar

object EmployeeDAO {

    fun getEmployeeRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore.collection("users").document(firebaseUserId)
            .collection("employees")
    }

    fun createEmployeeInFirestore(
        firebaseUserId: String,
        employee: Employee,
    ): Task<DocumentReference> {
        Logger.i("Uploading employee to firebase")
        return getEmployeeRef(firebaseUserId).add(employee)
    }

    fun editEmployeeInFirestore(
        firebaseUserId: String,
        employee: Employee,
    ): Task<Void> {
        Logger.i("Uploading employee to firebase")
        // firestoreId must be set, or this throws. Merge keeps stored fields that the employee
        // object does not serialize.
        return getEmployeeRef(firebaseUserId).document(employee.firestoreId!!)
            .set(employee, SetOptions.merge())
    }

    fun getEmployeeByEmployeeID(
        firebaseUserId: String,
        employeeID: String,
    ): Task<QuerySnapshot> {
        Logger.i("Getting employee from firebase")
        // With limit(1), at most one document comes back even if several share an employeeId. With
        // no ordering, which one is not fixed.
        return getEmployeeRef(firebaseUserId)
            .whereEqualTo(EmployeeContext.EMPLOYEE_ID, employeeID)
            .limit(1)
            .get()
    }

    /**
     * Firestore ids of the employees with a work day on the given day.
     */
    suspend fun getPresentEmployeeFirestoreIds(firebaseUserId: String, day: Calendar): List<String> {
        // Calendar.MONTH is zero-based, so the 15th of March is passed as day 15, month 2. await
        // suspends until the read finishes and throws if it fails.
        val workDays = WorkDayDAO.listWorkDaysFromFirestoreByDate(firebaseUserId,
            day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR)).await()
        // A work day with no employeeFirestoreId adds an empty string. Ids are not deduplicated,
        // so an employee with two work days that day appears twice.
        return workDays.map { WorkDayContext.getWorkDayFromFirestoreDoc(it).employeeFirestoreId ?: "" }
    }

    fun deleteEmployeeFromFirestore(
        firebaseUserId: String,
        employeeId: String,
    ): Task<Void> {
        Logger.i("Deleting employee from firebase")
        // employeeId here is the Firestore document id, not the employeeId field used by
        // getEmployeeByEmployeeID.
        return getEmployeeRef(firebaseUserId).document(employeeId).delete()
    }
}
