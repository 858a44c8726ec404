/*
 * Passes the held Purchase to ConverterActivity.handlePurchase; runWith throws if purchase is
 * null.
 */
package org.valdator.bangla.taka.converter.activity

import com.android.billingclient.api.Purchase

internal class ProcessPurchase(private val activity: ConverterActivity,
                      private val purchase: Purchase?) {

    suspend fun runWith() {
        activity.handlePurchase(purchase!!)
    }
}
