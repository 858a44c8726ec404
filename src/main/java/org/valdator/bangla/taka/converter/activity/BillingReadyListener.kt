package org.valdator.bangla.taka.converter.activity

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Callback for BillingClient startup.
 *
 * @property activity The parent [ConverterActivity].
 */
class BillingReadyListener(private val activity: ConverterActivity) : BillingClientStateListener {

    /**
     * Invoked when the client connects to Billing Library.
     * Triggers the execution of [LoadActivityData] if the result is OK.
     *
     * @param billingResult Result of the billing client setup.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any non-OK response skips loading the data, and nothing here retries the setup.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Logger.info("The BillingClient is ready")

            // Launched in lifecycleScope, so the load is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                LoadActivityData(activity).run { runWith() }
            }
        }
    }

    /**
     * Invoked when the client loses connection to Billing Library.
     */
    override fun onBillingServiceDisconnected() {
        // Only reports the disconnect; no reconnect is started from here.
        Logger.debug("The BillingClient is disconnected")
    }
}
