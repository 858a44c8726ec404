/*
 * Deletes a payable by id, delegating to the view model's deletePayable.
 */
package app.viewmodel

internal suspend fun PayableViewModel.deleteCoroutine(id: Long) {
    deletePayable(id)
}
