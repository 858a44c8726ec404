package app.viewmodel

// Body run by the caller on the main dispatcher.
internal suspend fun BuyerViewModel.invoiceRemoveCoroutine(invoiceId: Long) {
    // The id goes to deleteBuyer unchanged, with no check for zero.
    deleteBuyer(invoiceId)
}
