/*
 * Runs one Play Billing product details query as a suspending call on the activity's billing
 * client, building the params from the held builder each time it is invoked.
 */
package org.valdator.bangla.taka.converter.activity

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsQueryCoroutine(
    private val activity: ConverterActivity,
    private val productDetailsParamsBuilder: QueryProductDetailsParams.Builder
) {
    suspend operator fun invoke(): ProductDetailsResult = activity.billingClient.queryProductDetails(
        productDetailsParamsBuilder.build()
    )
}
