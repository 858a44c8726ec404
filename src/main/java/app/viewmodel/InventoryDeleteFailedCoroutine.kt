package app.viewmodel

suspend fun InventoryViewModel.inventoryDeleteFailedCoroutine(){
    // Lets coroutine code post INVENTORY_DELETE_FAILED through the view model's events.
    events.postEvent(InventoryEvent.INVENTORY_DELETE_FAILED)
}
