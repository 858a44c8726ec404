/*
 * Supplies PayableViewModel instances built around the given Payable with the default dispatcher.
 * Requests for any other view model class throw IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Payable

class PayableViewModelFactory(
        private val payable: Payable
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PayableViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PayableViewModel(payable) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
