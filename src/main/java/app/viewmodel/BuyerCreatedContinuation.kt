/*
 * Posts BUYER_CREATED to the buyer view model's status event LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class BuyerCreatedContinuation(private val buyerViewModel: BuyerViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        buyerViewModel._statusEvent.setValue(BuyerEvent.BUYER_CREATED)
    }
}
