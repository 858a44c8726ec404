package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Receivable

/**
 * Every model created gets this same Receivable instance.
 */
class ReceivableViewModelFactory(private val receivable: Receivable) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ReceivableViewModel or a supertype of it is accepted, which keeps the unchecked
        // cast valid.
        if (!modelClass.isAssignableFrom(ReceivableViewModel::class.java)) {
            throw IllegalArgumentException("Unknown view model class")
        }
        @Suppress("UNCHECKED_CAST")
        return ReceivableViewModel(receivable) as T
    }

}
