// STAND-IN for com.android.billingclient.api.ProductDetails (Play Billing is not served here).
// Written from the callers: name, type and prices of a Play product, as the billing stand-in
// reports them for the app's products.
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val name: String,
    val title: String,
    val description: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String, val billingPeriod: String)
}
