/*
 * Links local buyers to the buyers already in Firestore, creates the rest, then gives local
 * invoices their buyers' Firestore ids and uploads them. When a name matches, the buyer in
 * buyersWithFirestoreIds receives the snapshot's l() value as its firestoreId, and that name is
 * removed from buyersToUpload, whose holder is reassigned so the caller sees the change. Invoices
 * read from the ObjectBox store look up their buyer in the same list by local id. Any exception
 * ends the run in a single catch that logs, posts an error event and reports to Crashlytics.
 */
package org.valdator.bangla.taka.converter.firestore

import events.MessageEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.Analytics
import utils.getBoxStore
import kotlinx.coroutines.tasks.await
import android.text.TextUtils
import io.objectbox.Box
import kotlin.jvm.internal.Ref
import logging.AppLog

internal suspend fun runCreateBuyers(
    firebaseUserId: String,
    buyersWithFirestoreIds: List<org.valdator.bangla.taka.converter.model.Buyer>?,
    buyersToUpload: Ref.ObjectRef<List<org.valdator.bangla.taka.converter.model.Buyer>>
) {
    try {
        val buyersInFirestore =
            BuyerDAO.listBuyers(firebaseUserId).await()

        for (buyerSnapshot in buyersInFirestore) {
            AppLog.debug("Firestore buyer ID " + buyerSnapshot.l() + " => " + buyerSnapshot.i())
            val buyerName: String = buyerSnapshot.q("name") ?: ""
            // The !! throws only when the snapshot loop runs. With no Firestore buyers, a null
            // list is first dereferenced at the invoice step, and only if invoices exist.
            val existingBuyer =
                buyersWithFirestoreIds!!.firstOrNull { arg:
                                                       org.valdator.bangla.taka.converter.model.Buyer ->
                    TextUtils.equals(
                        arg.name,
                        buyerName
                    )
                }
            existingBuyer?.setFirestoreId(buyerSnapshot.l())
            //Remove this buyer from local buyers list
            buyersToUpload.element = buyersToUpload.element.filterNot { arg ->
                TextUtils.equals(
                    arg.name,
                    buyerName
                )
            }
        }

        // This runs after every snapshot has been checked, so only names absent from Firestore are
        // created.
        BuyerDAO.createBuyersInFirestore(
            firebaseUserId, buyersToUpload.element
        ).await()

        AppLog.info(
            "Migrated %d Buyers successfully to firestore",
            buyersToUpload.element.size
        )

        // The count goes in as the message text, and the seventh argument is the only true flag,
        // which sets this event apart from the account events.
        ja.f_2.c().i(
            MessageEvent(
                buyersToUpload.element.size.toString(),
                false, false, false,
                false, false,
                true
            )
        )
        Analytics.logEvent("fb_buyer_batch_written")

        //Now proceed with Invoice upload
        val invoiceBox: Box<org.valdator.bangla.taka.converter.model.Invoice> =
            getBoxStore().boxFor(org.valdator.bangla.taka.converter.model.Invoice::class.java)
        val invoices = invoiceBox.all!!
        invoices.filter { arg ->
            arg.objectBoxBuyerId != 0L
        }

        if (invoices.isNullOrEmpty().not()) {
            //Update buyer firestore id and upload it to firestore
            invoices.forEach { invoice ->
                val buyerRefId = buyersWithFirestoreIds!!.find {
                    // Matches on the local ObjectBox id, not on the name as the loop above does.
                    it.id == invoice.objectBoxBuyerId
                }
                // An invoice with no matching buyer, or whose buyer has no firestoreId, gets "" as
                // its buyer id and is still uploaded.
                invoice.setBuyerId(buyerRefId?.firestoreId ?: "")
            }
            FirestoreUploader.createInvoicesInFirestore(firebaseUserId, invoices)
        } else {
            AppLog.warn("No invoice present in local DB. Nothing to upload")
        }
    } catch (e: Exception) {
        // This one handler covers the listing, the buyer creation and the invoice step, and the
        // posted text names buyers in each case.
        AppLog.error(e, "Firestore batch write failed")
        ja.f_2.c()
            .i(MessageEvent("Failed to upload buyers " + e.message, true))
        Analytics.logEvent("fb_buyer_batch_write_error")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
