/*
 * Loads an invoice's items from Firestore, adds them to the given Invoice and then navigates to
 * the invoice screen through the activity's nav controller. Navigation happens on success and on
 * failure alike, so the screen opens even with an empty or partial item list.
 */
package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.tasks.await
import logging.Logger
import app.navigation.InvoiceNavActions
import org.valdator.bangla.taka.converter.firestore.InvoiceItemContext
import org.valdator.bangla.taka.converter.firestore.InvoiceItemDAO
import org.valdator.bangla.taka.converter.model.Invoice

class InvoiceItemsLoader(
    private val invoiceId: String,
    private val invoice: Invoice,
    private val activity: ConverterActivity
) {
    suspend operator fun invoke() {
        try {
            // A null firestoreId throws here, and the catch below still opens the invoice, with no
            // items loaded.
            val invoiceID = invoice.firestoreId!!
            val snapshot = InvoiceItemDAO.listInvoiceItemsByInvoiceIDOrderByName(invoiceId, invoiceID).await()
            Logger.debug("Invoice items query %d snapshot received", snapshot.size())
            for (document in snapshot) {
                Logger.debug("Firestore invoice item ID " + document.id + " => " + document.data)
                val item = InvoiceItemContext.getInvoiceItemFromFirestoreDoc(document)
                invoice.invoiceItems.add(item)
            }
            activity.navController.navigate(InvoiceNavActions.toInvoice(invoice))
        } catch (e: Exception) {
            Logger.error(e, "Invoice items query failed.")
            // The invoice is opened even when its items could not be loaded.
            activity.navController.navigate(InvoiceNavActions.toInvoice(invoice))
        }
    }
}
