package app.persistence

/**
 * The item kinds whose count is capped on the free tier; SubscriptionManager.getThreshold gives
 * each its limit.
 */
enum class SubscriptionLimit {
    BUYERS, EMPLOYEES, INVOICES, INVENTORIES, RECEIVABLES, PAYABLES, REC_TYPES, ACCOUNTS
}
