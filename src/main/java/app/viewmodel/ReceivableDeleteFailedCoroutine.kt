package app.viewmodel

// Body run by the caller on the main dispatcher.
internal suspend fun ReceivableViewModel.receivableDeleteFailedCoroutine() {
    val receivableViewModel = this
    // Assigns the value directly, so any caller must be on the main thread.
    receivableViewModel._statusEvent.value = ReceivableEvent.RECEIVABLE_DELETE_FAILED
}
