/*
 * Posts RECEIVABLE_CREATE_FAILED to the receivable view model's status event LiveData when
 * invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class ReceivableCreateFailedContinuation(private val receivableViewModel: ReceivableViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        receivableViewModel._statusEvent.setValue(ReceivableEvent.RECEIVABLE_CREATE_FAILED)
    }
}
