package app.viewmodel

// Body run by the caller on the main dispatcher.
internal suspend fun InventoryItemViewModel.receivableCreatedCoroutine() {
    val inventoryitemviewmodel = this
    // Assigns the value directly, so any caller must be on the main thread.
    InventoryItemViewModel.getStatusEventStatic(inventoryitemviewmodel).value = ReceivableEvent.RECEIVABLE_CREATED
}
