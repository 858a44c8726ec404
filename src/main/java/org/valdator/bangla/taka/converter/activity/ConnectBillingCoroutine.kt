package org.valdator.bangla.taka.converter.activity

import com.android.billingclient.api.e
import com.android.billingclient.api.q0_2

object ConnectBillingCoroutine {

    /**
     * Builds the params and passes them to the activity's billingClient; the call's result is
     * returned as is.
     */
    suspend fun runOnScope(activity: ConverterActivity, paramsBuilder: q0_2) =
        activity.billingClient.e(paramsBuilder.build())
}
