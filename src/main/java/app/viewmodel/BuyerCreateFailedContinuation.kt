/*
 * Posts BUYER_CREATE_FAILED to the buyer view model's status event LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class BuyerCreateFailedContinuation(private val buyerViewModel: BuyerViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        buyerViewModel._statusEvent.setValue(BuyerEvent.BUYER_CREATE_FAILED)
    }
}
