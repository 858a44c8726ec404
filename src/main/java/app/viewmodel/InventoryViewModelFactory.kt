/*
 * Supplies ViewModelProvider with an InventoryViewModel bound to the given Inventory. It accepts
 * only InventoryViewModel or a supertype of it, which keeps the unchecked cast valid, and rejects
 * any other class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Inventory

class InventoryViewModelFactory(private val inventory: Inventory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(InventoryViewModel::class.java)) {
            throw IllegalArgumentException("Unknown view model class")
        }
        @Suppress("UNCHECKED_CAST")
        return InventoryViewModel(inventory) as T
    }

}
