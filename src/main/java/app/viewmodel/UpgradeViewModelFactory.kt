/*
 * Supplies UpgradeViewModel to ViewModelProvider with the three products given at construction.
 * Any other requested class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Product

class UpgradeViewModelFactory(
    private val adFreeProduct: Product,
    private val proSubscription: Product,
    private val enterpriseSubscription: Product
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of UpgradeViewModel, and the unchecked cast to
        // T still holds then.
        if (modelClass.isAssignableFrom(UpgradeViewModel::class.java)) {
            return UpgradeViewModel(adFreeProduct, proSubscription, enterpriseSubscription) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
