package app.viewmodel

// Body run by the caller on the main dispatcher.
internal suspend fun BuyerViewModel.buyerDeleteFailedCoroutine() {
    val buyerviewmodel = this
    // Assigns the value directly, so any caller must be on the main thread.
    buyerviewmodel._statusEvent.value = BuyerEvent.BUYER_DELETE_FAILED
}
