/*
 * Supplies ViewModelProvider with a BuyerViewModel bound to the given Buyer. It accepts only
 * BuyerViewModel or a supertype of it, and rejects any other class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Buyer

class BuyerViewModelFactory(private val buyer: Buyer) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(BuyerViewModel::class.java)) {
            throw IllegalArgumentException("Unknown view model class")
        }
        @Suppress("UNCHECKED_CAST")
        return BuyerViewModel(buyer) as T
    }

}
