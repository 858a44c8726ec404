/*
 * Turns a Firestore subscription document into a Subscription model and gives every missing field
 * a default, so each Subscription field is filled. Each timestamp is also stored as epoch
 * milliseconds.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import logging.Logger
import org.valdator.bangla.taka.converter.model.Subscription
import app.billing.DateUtils

object SubscriptionContext {

    private const val START_DATE = "startDate"
    private const val END_DATE = "endDate"
    private const val PLATFORM = "platform"
    private const val PRODUCT = "product"
    private const val TOKEN = "token"

    fun getSubscriptionFromFirestoreDoc(document: DocumentSnapshot): Subscription {
        // A missing startDate or endDate becomes the current instant, so a document with neither
        // yields a subscription that starts and ends at about the moment it was read.
        val startTimestamp = document.getTimestamp(START_DATE) ?: Timestamp.now()
        val endTimestamp = document.getTimestamp(END_DATE) ?: Timestamp.now()
        Logger.info("startDate: %s, endDate: %s", DateUtils.formatDateTime(startTimestamp.toDate().time), DateUtils.formatDateTime(endTimestamp.toDate().time))
        return Subscription(
            startDate = startTimestamp,
            startDateInMillis = startTimestamp.toDate().time,
            endDate = endTimestamp,
            endDateInMillis = endTimestamp.toDate().time,
            product = document.getString(PRODUCT) ?: "Trial subscription",
            platform = document.getString(PLATFORM) ?: "system",
            token = document.getString(TOKEN) ?: "",
        )
    }
}
