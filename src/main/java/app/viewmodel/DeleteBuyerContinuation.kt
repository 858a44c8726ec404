/*
 * Deletes a buyer's Firestore data, then hands control back to the view model to finish the
 * removal. In production, it goes through each of the buyer's invoices, deleting that invoice's
 * items before the invoice itself, and then deletes the buyer record. Outside production, all
 * Firestore work is skipped. Errors during invoice cleanup are logged so that the buyer delete
 * still runs. A failure deleting the buyer goes to the view model's failure callback on the main
 * dispatcher.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.firestore.BuyerDAO
import org.valdator.bangla.taka.converter.firestore.InvoiceDAO
import org.valdator.bangla.taka.converter.firestore.InvoiceItemDAO

class DeleteBuyerContinuation(
    private val firebaseUserId: String,
    private val buyerFirestoreId: String,
    private val viewModel: BuyerViewModel,
    private val buyerId: Long
) {

    suspend fun invokeOn(scope: CoroutineScope) {
        try {
            // Delete buyer invoices and invoice items
            try {
                if (TestEnvironment.isProduction()) {
                    val buyerInvoices = InvoiceDAO.listInvoicesByBuyerID(firebaseUserId, buyerFirestoreId).await()

                    for (invoice in buyerInvoices) {
                        Logger.debug("Firestore invoice ID ${invoice.id} => ${invoice.data}")

                        val invoiceItems =
                            InvoiceItemDAO.listInvoiceItemsByInvoiceID(firebaseUserId, invoice.id)
                                .await()

                        for (item in invoiceItems) {
                            Logger.debug("Firestore invoiceItem ID ${item.id} => ${item.data}")

                            // Items are removed before their parent invoice. An error partway
                            // through jumps to the catch below and leaves the remaining invoices
                            // in place.
                            item.reference.delete().await()
                        }

                        invoice.reference.delete().await()
                    }
                }
            } catch (e: Exception) {
                // Only logged, so a failed invoice cleanup does not stop the buyer delete below.
                AnalyticsLogger.logException(e, "fb_buyer_invoice_delete_error")
            }

            // delete buyer
            if (TestEnvironment.isProduction()) {
                BuyerDAO.deleteBuyerFromFirestore(firebaseUserId, buyerFirestoreId).await()
                AnalyticsLogger.logEvent("fb_buyer_deleted")
            }

            // This also runs outside production, where no Firestore data was touched.
            withContext(Dispatchers.Main) {
                viewModel.invoiceRemoveCoroutine(buyerId)
            }
        } catch (e: Exception) {
            // Reached when the buyer delete, or the local removal called above, throws.
            AnalyticsLogger.logException(e, "fb_buyer_delete_error")

            withContext(Dispatchers.Main) {
                viewModel.buyerDeleteFailedCoroutine()
            }
        }
    }
}
