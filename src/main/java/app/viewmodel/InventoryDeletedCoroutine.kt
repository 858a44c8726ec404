/*
 * Posts INVENTORY_DELETED to the inventory view model's event stream.
 */
package app.viewmodel

suspend fun InventoryViewModel.inventoryDeletedCoroutine(){
    _events.postValue(InventoryEvent.INVENTORY_DELETED)
}
