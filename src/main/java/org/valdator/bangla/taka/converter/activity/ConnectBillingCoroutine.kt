/*
 * Suspends until the activity's billing client returns product details for the query built from
 * the supplied builder.
 */
package org.valdator.bangla.taka.converter.activity

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

object ConnectBillingCoroutine {

    suspend fun runOnScope(activity: ConverterActivity, paramsBuilder: QueryProductDetailsParams.Builder) =
        activity.billingClient.queryProductDetails(paramsBuilder.build())
}
