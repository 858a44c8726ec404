/*
 * Sets the employee view model's status event to EMPLOYEE_CREATE_FAILED when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class EmployeeCreateFailCoroutine(private val viewModel: EmployeeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._statusEvent.value = EmployeeEvent.EMPLOYEE_CREATE_FAILED
    }
}
