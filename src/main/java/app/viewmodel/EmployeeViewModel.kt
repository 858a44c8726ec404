/*
 * Edits or removes one employee and its work days, writing each change to the local boxes and,
 * when TestEnvironment.isProduction() is true, also to Firestore. The constructor's employee is
 * the working copy: init seeds the LiveData fields from it, and copyEmployeeFields overwrites it
 * with submitted values. Its firestoreId picks saveEmployee's create or edit path, and its id does
 * the same for upsertEmployee. Firestore work runs on the injected dispatcher, and each LiveData
 * write switches back to Dispatchers.Main.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import app.persistence.EmployeeBox
import app.persistence.WorkDayBox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.EmployeeDAO
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.WorkDayDAO
import org.valdator.bangla.taka.converter.model.Employee

/**
 * Holds the employee being edited and exposes its fields as LiveData, seeded once in init. The
 * dispatcher runs the Firestore and storage work in deleteEmployeeFromFirestore and saveEmployee.
 */
public class EmployeeViewModel(public val employee: Employee, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {
    private val _nameLiveData = MutableLiveData<String>()
    public val nameLiveData: LiveData<String> get() = _nameLiveData
    private val _employeeIdLiveData = MutableLiveData<String>()
    public val employeeIdLiveData: LiveData<String> get() = _employeeIdLiveData
    private val _salaryLiveData = MutableLiveData<Int>()
    public val salaryLiveData: LiveData<Int> get() = _salaryLiveData
    private var _addressLiveData = MutableLiveData<String>()
    public val addressLiveData: LiveData<String> get() = _addressLiveData
    private var _phoneLiveData = MutableLiveData<String>()
    public val phoneLiveData: LiveData<String> get() = _phoneLiveData
    private val _emailLiveData = MutableLiveData<String>()
    public val emailLiveData: LiveData<String> get() = _emailLiveData
    private val _photoNameLiveData = MutableLiveData<String>()
    public val photoNameLiveData: LiveData<String> get() = _photoNameLiveData
    private val _photoUriLiveData = MutableLiveData<String>()
    public val photoUriLiveData: LiveData<String> get() = _photoUriLiveData
    /**
     * Internal rather than private, so other code in the module can post events here.
     */
    internal val _statusEvent = SingleEventLiveData<EmployeeEvent>()
    public val statusEvent: LiveData<EmployeeEvent> get() = _statusEvent

    /**
     * Runs once, so later changes made through copyEmployeeFields do not reach these LiveData
     * fields.
     */
    init {
        _nameLiveData.value = employee.name
        _employeeIdLiveData.value = employee.employeeId
        _salaryLiveData.value = employee.salary
        _addressLiveData.value = employee.address
        _phoneLiveData.value = employee.phone
        _emailLiveData.value = employee.email
        _photoNameLiveData.value = employee.photoName ?: ""
        // photoUri must be non-null here, or construction throws NullPointerException.
        _photoUriLiveData.value = employee.photoUri!!
    }

    public fun getNextId(): Long = EmployeeBox.countEmployees()

    /**
     * Returns with no event when FirestoreUtils.missingFirestoreParams rejects the ids. A remote
     * failure is logged and swallowed, so the local delete still runs and observers still get
     * EMPLOYEE_DELETED.
     */
    public fun deleteEmployeeFromFirestore(firebaseUserId: String, firestoreID: String, employeeId: Long) {
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) return
        viewModelScope.launch(dispatcher) {
            try {
                if (TestEnvironment.isProduction()) {
                    EmployeeDAO.deleteEmployeeFromFirestore(firebaseUserId, firestoreID).await()
                }
            } catch (exception: Exception) {
                AnalyticsLogger.logException(exception, "fb_employee_delete_error")
            }
            withContext(Dispatchers.Main) {
                deleteEmployee(employeeId)
            }
        }
    }

    /**
     * An id of 0 marks an employee that was never stored, so nothing is removed and no event is
     * posted. Callers must be on the main thread, because the event is set through value.
     */
    public fun deleteEmployee(employeeId: Long) {
        if (employeeId == 0L) return
        if (employee.workDays.isNotEmpty()) {
            WorkDayBox.removeWorkDays(employee.workDays)
        }
        EmployeeBox.removeEmployee(employeeId)
        _statusEvent.value = EmployeeEvent.EMPLOYEE_DELETED
    }

    public fun saveEmployee(firebaseUserId: String, employeeParams: Employee) {
        if (TextUtils.isEmpty(firebaseUserId)) return
        viewModelScope.launch(dispatcher) {
            // A blank firestoreId means the employee was never written to Firestore, so it is
            // created; otherwise the stored document and its work days are rewritten.
            if (TextUtils.isEmpty(employee.firestoreId)) {
                // new employee
                try {
                    if (TestEnvironment.isProduction()) {
                        val task = EmployeeDAO.createEmployeeInFirestore(firebaseUserId, employeeParams)
                        val ref = task.await()
                        AnalyticsLogger.logEvent("fb_employee_created")
                        // Outside production this is skipped, so the stored employee gets no
                        // firestoreId and none of the working copy's work days.
                        employeeParams.firestoreId = ref.id
                        // add workdays to new employee
                        employeeParams.workDays.addAll(employee.workDays)
                    }
                    // Reached only after a successful or skipped Firestore create; a failed create
                    // jumps to the catch and stores nothing.
                    EmployeeBox.putEmployee(employeeParams)
                    withContext(Dispatchers.Main) {
                        _statusEvent.value = EmployeeEvent.EMPLOYEE_CREATED
                    }
                } catch (exception: Exception) {
                    AnalyticsLogger.logException(exception, "fb_employee_create_error")
                    withContext(Dispatchers.Main) {
                        _statusEvent.value = EmployeeEvent.EMPLOYEE_CREATE_FAILED
                    }
                }
            } else {
                // copy some properties from new to current
                copyEmployeeFields(employeeParams)
                // Work days sync by replacement: every remote one is deleted, then the local list
                // is uploaded. With 3 remote documents, 3 deletes run concurrently; if any fails,
                // awaitAll throws, the upload is skipped and the error is only logged.
                try {
                    if (TestEnvironment.isProduction()) {
                        val task = WorkDayDAO.listWorkDaysByEmployeeFirestoreID(firebaseUserId, employee.firestoreId!!)
                        val workDays = task.await()
                        val tasks = ArrayList<Deferred<Void?>>()
                        for (document in workDays) {
                            Logger.d("Deleting workday %s", document.id)
                            tasks.add(document.reference.delete().asDeferred())
                        }
                        // wait for all tasks to complete
                        tasks.awaitAll()
                        // make sure first that all employee workdays have correct employeeFirestoreID
                        val workDaysOfEmployee = employee.workDays
                        for (workDay in workDaysOfEmployee) {
                            workDay.employeeFirestoreId = employee.firestoreId
                        }
                        WorkDayDAO.createWorkDaysInFirestore(firebaseUserId, employee.workDays).await()
                    }
                } catch (exception: Exception) {
                    AnalyticsLogger.logException(exception, "fb_employee_edit_error")
                }
                // Runs even if the work day sync failed; only the final Firestore edit chooses
                // EMPLOYEE_EDITED or EMPLOYEE_EDIT_FAILED.
                EmployeeBox.updateEmployee(employee)
                employee.workDays.clear()
                try {
                    // update employee with new data
                    if (TestEnvironment.isProduction()) {
                        val task = EmployeeDAO.editEmployeeInFirestore(firebaseUserId, employee)
                        task.await()
                        AnalyticsLogger.logEvent("fb_employee_edited")
                    }
                    withContext(Dispatchers.Main) {
                        _statusEvent.value = EmployeeEvent.EMPLOYEE_EDITED
                    }
                } catch (exception: Exception) {
                    AnalyticsLogger.logException(exception, "fb_employee_edit_error")
                    withContext(Dispatchers.Main) {
                        _statusEvent.value = EmployeeEvent.EMPLOYEE_EDIT_FAILED
                    }
                }
            }
        }
    }

    /**
     * Local-only path with no Firestore calls. An id of 0 inserts employeeParams as given, and any
     * other id copies its fields onto employee. The caller must be on the main thread.
     */
    public fun upsertEmployee(employeeParams: Employee) {
        if (employee.id == 0L) {
            EmployeeBox.putEmployee(employeeParams)
            _statusEvent.value = EmployeeEvent.EMPLOYEE_CREATED
        } else {
            copyEmployeeFields(employeeParams)

            EmployeeBox.updateEmployee(employee)
            _statusEvent.value = EmployeeEvent.EMPLOYEE_EDITED
        }
    }

    /**
     * Leaves id, firestoreId and workDays untouched, so the stored identity and pending work days
     * survive.
     */
    private fun copyEmployeeFields(newEmployee: Employee) {
        // copy properties
        employee.name = newEmployee.name
        employee.employeeId = newEmployee.employeeId
        employee.salary = newEmployee.salary
        employee.address = newEmployee.address
        employee.phone = newEmployee.phone
        employee.email = newEmployee.email
        employee.photoName = newEmployee.photoName
        employee.photoUri = newEmployee.photoUri
        // update last edit date
        employee.lastEditDate = DateUtils.currentTimeMillis()
    }
}
