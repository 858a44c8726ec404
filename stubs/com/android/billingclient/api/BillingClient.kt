// STAND-IN for Google Play Billing (com.android.billingclient.api; Play Billing is not served here).
// Written from the callers. It ALWAYS ANSWERS UNPAID: the connection sets up OK, product and
// purchase queries answer no purchases, product queries answer the app's three products with fixed
// prices (PRICES below; any other product is unknown), and launchBillingFlow answers USER_CANCELED
// without ever reporting a purchase to the listener; acknowledging only answers OK. Nothing here
// turns it paid: a test that needs a purchase builds one (Purchase(json, signature)) in src/test
// and hands it to the app itself.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    private var ready = false

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient(listener)
    }

    val isReady: Boolean get() = ready

    fun startConnection(stateListener: BillingClientStateListener) {
        ready = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    fun endConnection() {
        ready = false
    }

    /** The purchase screen never completes: the user is taken to have cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.USER_CANCELED, "Purchases are not available in this build")

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK, ""))
    }

    internal fun queryProductDetailsResult(params: QueryProductDetailsParams) =
        ProductDetailsResult(BillingResult(BillingResponseCode.OK, ""), params.productList.mapNotNull { product ->
            val price = PRICES[product.productId] ?: return@mapNotNull null
            if (product.productType == ProductType.INAPP) {
                ProductDetails(product.productId, product.productType, product.productId, product.productId, "",
                    ProductDetails.OneTimePurchaseOfferDetails(price, 0, "BDT"), null)
            } else {
                ProductDetails(product.productId, product.productType, product.productId, product.productId, "", null,
                    listOf(ProductDetails.SubscriptionOfferDetails("offer-${product.productId}",
                        ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price, 0, "BDT", "P1M"))))))
            }
        })

    internal fun queryPurchasesResult() =
        PurchasesResult(BillingResult(BillingResponseCode.OK, ""), emptyList())

    companion object {
        /** What Play would report as the price of each of the app's products. */
        val PRICES = mapOf("bookkeeper.adfree" to "BDT 500.00", "bookkeeper.pro" to "BDT 150.00", "bookkeeper.enterprise" to "BDT 400.00")

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String) {
    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

// Kotlin extensions (billing-ktx) the app calls
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    queryProductDetailsResult(params)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    queryPurchasesResult()

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    BillingResult(BillingClient.BillingResponseCode.OK, "")
