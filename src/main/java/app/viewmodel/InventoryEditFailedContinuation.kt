/*
 * Posts INVENTORY_EDIT_FAILED to the inventory view model's events LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class InventoryEditFailedContinuation(private val inventoryViewModel: InventoryViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        inventoryViewModel._events.setValue(InventoryEvent.INVENTORY_EDIT_FAILED)
    }
}
