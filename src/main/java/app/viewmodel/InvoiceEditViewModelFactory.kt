/*
 * Supplies InvoiceEditViewModel to ViewModelProvider, built from the factory's invoice and
 * currency with the default dispatcher. A request for any other view model class throws
 * IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Invoice

class InvoiceEditViewModelFactory(private val invoice: Invoice, private val currency: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InvoiceEditViewModel::class.java)) {
            return InvoiceEditViewModel(invoice, currency) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
