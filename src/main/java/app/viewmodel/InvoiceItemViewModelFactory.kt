/*
 * Builds an InvoiceItemEditViewModel from the invoice item and invoice held by this factory, so
 * the view model gets both as constructor arguments. A request for any other view model class
 * throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem

class InvoiceItemViewModelFactory(private val invoiceItem: InvoiceItem, private val invoice: Invoice) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InvoiceItemEditViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InvoiceItemEditViewModel(invoiceItem, invoice) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
