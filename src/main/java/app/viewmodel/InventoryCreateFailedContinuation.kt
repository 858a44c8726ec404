/*
 * Posts INVENTORY_CREATE_FAILED to the inventory view model's events LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class InventoryCreateFailedContinuation(private val inventoryViewModel: InventoryViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        inventoryViewModel._events.setValue(InventoryEvent.INVENTORY_CREATE_FAILED)
    }
}
