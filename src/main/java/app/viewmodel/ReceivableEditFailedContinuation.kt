/*
 * Posts RECEIVABLE_EDIT_FAILED to the receivable view model's status event LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class ReceivableEditFailedContinuation(private val receivableViewModel: ReceivableViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        receivableViewModel._statusEvent.setValue(ReceivableEvent.RECEIVABLE_EDIT_FAILED)
    }
}
