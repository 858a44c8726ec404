/*
 * Runs four ConverterActivity calls in sequence: two queries, then handleProductUpdate on
 * proPurchase, then on enterprisePurchase.
 */
package org.valdator.bangla.taka.converter.activity

internal class LoadActivityData(private val activity: ConverterActivity) {
    suspend fun runWith() {
        activity.queryAdFreeSku()
        activity.querySkuDetails()
        activity.handleProductUpdate(activity.proPurchase)
        activity.handleProductUpdate(activity.enterprisePurchase)
    }
}
