/*
 * Posts BUYER_EDITED to the buyer view model's status event LiveData when invoked.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class BuyerEditedContinuation(private val buyerViewModel: BuyerViewModel) {

    suspend fun invokeOn(scope: CoroutineScope) {
        buyerViewModel._statusEvent.setValue(BuyerEvent.BUYER_EDITED)
    }
}
