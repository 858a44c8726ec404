/*
 * Posts the employee-created event to the view model's status event holder.
 */
package app.viewmodel

internal suspend fun EmployeeViewModel.notifyEmployeeCreated() {
    _statusEvent.value = EmployeeEvent.EMPLOYEE_CREATED
}
