package org.valdator.bangla.taka.converter.activity

import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that sends a billing client request with the given parameters.
 *
 * @property activity The parent [ConverterActivity].
 * @property params Builder of the request parameters.
 */
internal class QueryPurchasesCoroutine(
    private val activity: ConverterActivity,
    private val params: QueryPurchasesParams.Builder
) {

    /**
     * Builds the parameters and sends the request, returning its result.
     */
    suspend operator fun CoroutineScope.invoke() = activity.billingClient.queryPurchasesAsync(params.build())
}
