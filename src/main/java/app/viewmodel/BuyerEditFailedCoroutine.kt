/*
 * Reports a failed buyer edit by posting BUYER_EDIT_FAILED to status events.
 */
package app.viewmodel

internal suspend fun BuyerViewModel.buyerEditFailedCoroutine() {
    _statusEvent.setValue(BuyerEvent.BUYER_EDIT_FAILED)
}
