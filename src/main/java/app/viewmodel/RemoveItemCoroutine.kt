/*
 * Removes the receivable with the given id by delegating to deleteReceivable.
 */
package app.viewmodel

suspend fun ReceivableViewModel.removeItemCoroutine(id: Long){
    deleteReceivable(id)
}
