package app.viewmodel

/**
 * Suspending wrapper with no work of its own; it passes the id straight to deletePayable.
 */
private suspend fun PayableViewModel.deleteCoroutine(id: Long) {
    deletePayable(id)
}
