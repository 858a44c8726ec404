/*
 * Posts PAYABLE_CREATE_FAILED to the given PayableViewModel's status event data when invoked from
 * a coroutine.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class PayableCreateFailedUpdate(private val viewModel: PayableViewModel) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.statusEventData.postValue(
            PayableEvent.PAYABLE_CREATE_FAILED
        )
    }
}
