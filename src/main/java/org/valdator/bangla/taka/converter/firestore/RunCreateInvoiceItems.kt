/*
 * Writes a list of invoice items to Firestore for one user in a single awaited call, then logs the
 * count and an analytics event on success.
 */
package org.valdator.bangla.taka.converter.firestore

import events.MessageEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.Analytics
import kotlinx.coroutines.tasks.await
import logging.AppLog

internal suspend fun runCreateInvoiceItems(
    firebaseUserId: String,
    invoiceItems: List<org.valdator.bangla.taka.converter.model.InvoiceItem>
) {
    try {
        // await rethrows a failed write, so the log and event below run only after the write
        // completes. An empty list is passed through unchanged.
        InvoiceItemDAO.createInvoiceItemsInFirestore(firebaseUserId, invoiceItems).await()

        AppLog.info(
            "Migrated %d invoice items successfully to firestore",
            invoiceItems.size
        )
        Analytics.logEvent("fb_inv_item_batch_written")
    } catch (e: Exception) {
        //Show error message
        AppLog.error(e, "Firestore batch write failed")
        // A failure is reported through an error MessageEvent, an analytics event and a
        // Crashlytics record, in the same order the account and buyer runs use.
        ja.f_2.c().i(
            MessageEvent(
                "Failed to upload invoice items " + e.message,
                true
            )
        )
        Analytics.logEvent("fb_inv_item_batch_write_error")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
