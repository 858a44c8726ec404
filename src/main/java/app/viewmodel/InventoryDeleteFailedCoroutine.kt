/*
 * Posts INVENTORY_DELETE_FAILED to the inventory view model's event stream.
 */
package app.viewmodel

suspend fun InventoryViewModel.inventoryDeleteFailedCoroutine(){
    _events.postValue(InventoryEvent.INVENTORY_DELETE_FAILED)
}
