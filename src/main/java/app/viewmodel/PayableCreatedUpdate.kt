/*
 * Posts PAYABLE_CREATED to the given PayableViewModel's status event data when invoked from a
 * coroutine.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class PayableCreatedUpdate(private val viewModel: PayableViewModel) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.statusEventData.postValue(
            PayableEvent.PAYABLE_CREATED
        )
    }
}
