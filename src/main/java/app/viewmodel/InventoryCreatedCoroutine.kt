package app.viewmodel

// Body run by the caller on the main dispatcher.
internal suspend fun inventoryCreatedCoroutine(inventoryviewmodel: InventoryViewModel) {
    // Uses setValue, so active observers get the event before this returns.
    inventoryviewmodel._events.value = InventoryEvent.INVENTORY_CREATED
}
