/*
 * Works out the user's subscription state from the one Subscription record stored with id 1, and
 * saves changes to it. The subscription getter loads that record, or gives a blank unsaved
 * Subscription when none is stored. The has-methods compare its product name, and for Pro and
 * Enterprise they also require a future end time. updateSubscription copies fields into that
 * record and saves it, so the first update writes the record.
 */
package app.persistence

import android.text.TextUtils
import app.billing.DateUtils
import logging.Logger
import org.valdator.bangla.taka.converter.model.Subscription

object SubscriptionManager {
    /**
     * Reads the store again on each access, so repeated checks always see the latest saved values.
     */
    val subscription: Subscription
        get() {
            val subscription: Subscription? = SubscriptionBox.findSubscription(1L)
            if (subscription == null) {
                // first time
                return Subscription()
            }
            return subscription
        }

    fun getThreshold(thresholdType: SubscriptionLimit): Int {
        // The when covers every SubscriptionLimit case, so adding a new limit needs a branch here
        // or the build fails; for example INVOICES gives 30.
        return when (thresholdType) {
            SubscriptionLimit.BUYERS -> 10
            SubscriptionLimit.EMPLOYEES -> 20
            SubscriptionLimit.INVOICES -> 30
            SubscriptionLimit.INVENTORIES -> 20
            SubscriptionLimit.RECEIVABLES -> 20
            SubscriptionLimit.PAYABLES -> 20
            SubscriptionLimit.REC_TYPES -> 10
            SubscriptionLimit.ACCOUNTS -> 2
        }
    }

    fun hasActiveSubscription(): Boolean {
        return hasAdfreeSubscription() || hasProSubscription() || hasEnterpriseSubscription()
    }

    /**
     * Only the product name is checked here, and unlike Pro and Enterprise there is no end-date
     * check.
     */
    fun hasAdfreeSubscription(): Boolean {
        val subscription = subscription
        // TextUtils.equals treats a null product as different from the literal.
        return TextUtils.equals(
            subscription.product, "Adfree subscription"
        )
    }

    fun hasEnterpriseSubscription(): Boolean {
        val subscription = subscription
        return TextUtils.equals(
            subscription.product, "Enterprise subscription"
        ) && isEndDateInFuture(subscription.endDateInMillis)
    }

    /**
     * Looks only at Pro and Enterprise, so a user whose product is the ad-free one still counts as
     * free tier.
     */
    fun isFreeTier(): Boolean {
        return !hasProSubscription() && !hasEnterpriseSubscription()
    }

    fun hasProSubscription(): Boolean {
        val subscription = subscription
        return TextUtils.equals(
            subscription.product, "Pro subscription"
        ) && isEndDateInFuture(subscription.endDateInMillis)
    }

    fun isEndDateInFuture(endDateInMillis: Long?): Boolean {
        if (endDateInMillis != null) {
            val now = DateUtils.currentTimeMillis()
            // Strict comparison: an end time equal to the current time counts as expired, and a
            // null end time also returns false.
            return endDateInMillis > now
        }
        return false
    }

    fun resetSubscription() {
        updateSubscription(Subscription())
    }


    /**
     * Copies the fields from the argument into the stored record, or into a new blank one, then
     * saves it with put. The id of the argument is never used.
     */
    fun updateSubscription(subscription: Subscription) {
        val existingSubscription = this.subscription
        existingSubscription.startDate = subscription.startDate
        // The millisecond fields are taken from the argument's dates, so they follow those dates
        // and not the argument's own millis fields.
        existingSubscription.startDateInMillis = subscription.startDate.toDate().time
        existingSubscription.endDate = subscription.endDate
        existingSubscription.endDateInMillis = subscription.endDate.toDate().time
        existingSubscription.platform = subscription.platform
        existingSubscription.product = subscription.product
        existingSubscription.token = subscription.token
        val currentTimeMillis = DateUtils.currentTimeMillis()
        existingSubscription.lastEditDate = currentTimeMillis
        SubscriptionBox.putSubscription(existingSubscription)

        Logger.info(
            "Updating existing subscription name %s platform %s startDate %s endDate %s",
            subscription.product, subscription.platform,
            DateUtils.formatDateTime(subscription.startDateInMillis),
            DateUtils.formatDateTime(subscription.endDateInMillis)
        )
    }
}
