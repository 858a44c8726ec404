package app.viewmodel

/**
 * Only reports the failure through statusEvent; nothing is retried here.
 */
private suspend fun BuyerViewModel.buyerEditFailedCoroutine() {
    statusEvent.setValue(BuyerEvent.BUYER_EDIT_FAILED)
}
