// STAND-IN for com.android.billingclient.api.Purchase (Play Billing is not served here).
// Written from the callers: a purchase read from Play's JSON purchase data. The billing stand-in
// never creates one; only test code does.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { array -> List(array.length()) { array.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })

    val purchaseToken: String get() = json.optString("purchaseToken", json.optString("token"))
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", false)
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing", false)

    override fun toString(): String = "Purchase. Json: $originalJson"
}
