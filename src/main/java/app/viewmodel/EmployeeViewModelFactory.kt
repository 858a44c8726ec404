/*
 * Builds an EmployeeViewModel around the given employee for any requested class assignable from
 * it; every other request throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Employee

class EmployeeViewModelFactory(
	private val employee: Employee,
) : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass.isAssignableFrom(EmployeeViewModel::class.java)) {
			return EmployeeViewModel(employee) as T
		}
		throw IllegalArgumentException("Unknown view model class")
	}
}
