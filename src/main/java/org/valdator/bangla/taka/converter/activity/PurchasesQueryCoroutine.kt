/*
 * Queries the user's Play Billing purchases and passes each one to the activity's handlePurchase,
 * logging when the list is empty.
 */
package org.valdator.bangla.taka.converter.activity

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.launch
import logging.Logger

class PurchasesQueryCoroutine(
    private val activity: ConverterActivity,
    private val queryParams: QueryPurchasesParams
) {
    suspend operator fun invoke() {
        val result = activity.billingClient.queryPurchasesAsync(queryParams)
        val purchasesList = result.purchasesList
        if (purchasesList.isNotEmpty()) {
            for (purchase in purchasesList) {
                // Each purchase is handled in its own coroutine in the activity's lifecycleScope,
                // so invoke does not wait for them, and they stop when that lifecycle is
                // destroyed.
                activity.lifecycleScope.launch {
                    activity.handlePurchase(purchase)
                }
            }
        } else {
            Logger.info("There are no purchases by the user in Google Play")
        }
    }
}
