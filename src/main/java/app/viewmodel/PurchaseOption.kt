/*
 * Five constants for purchase options and purchased or subscribed levels.
 */
package app.viewmodel

enum class PurchaseOption {
    VISIT_WEBSITE,
    GOOGLE_PLAY_SUBSCRIPTION,
    PURCHASED_AD_FREE,
    SUBSCRIBED_PRO,
    SUBSCRIBED_ENTERPRISE,
}
