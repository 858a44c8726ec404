/*
 * Builds an AccountViewModel around the given BookkeepingService, which may be null, for a
 * ViewModelProvider. Only requests that AccountViewModel can satisfy succeed. The CreationExtras
 * overload defers to the interface default, which in the lifecycle library calls the
 * single-argument create, so both paths behave the same.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.valdator.bangla.taka.converter.service.BookkeepingService

class InvoiceViewModelFactory(
    private val service: BookkeepingService?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that AccountViewModel is not assignable to throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AccountViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AccountViewModel(service) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T = super.create(modelClass, extras)

}
