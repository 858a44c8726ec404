/*
 * Builds view models that need the bookkeeping service, passing the one injected service to each
 * model it creates.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.service.BookkeepingService

class BookkeepingViewModelFactory(private val bookkeepingService: BookkeepingService) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only RecordTypeViewModel, or a supertype of it, passes this check, and any other
        // requested class throws.
        if (modelClass.isAssignableFrom(RecordTypeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecordTypeViewModel(bookkeepingService) as T
        } else {
            throw IllegalArgumentException("Unknown view model class")
        }
    }
}
