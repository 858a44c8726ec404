package app.viewmodel

suspend fun InventoryViewModel.inventoryDeletedCoroutine(){
    // Lets coroutine code post INVENTORY_DELETED through the view model's events.
    events.postEvent(InventoryEvent.INVENTORY_DELETED)
}
