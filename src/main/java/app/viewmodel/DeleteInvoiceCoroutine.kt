/*
 * Deletes an invoice's Firestore data, then passes payableID to payableDeleteCoroutine on the main
 * thread. Both Firestore stages run only in production. Item documents are fetched by invoice ID
 * and deleted one at a time, with each delete awaited before the next. Outside production, only
 * the payable step runs.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.InvoiceDAO
import org.valdator.bangla.taka.converter.firestore.InvoiceItemDAO

// Removes the invoice's items first; the invoice itself is deleted even if that step fails.
internal suspend fun deleteInvoiceCoroutine(
	userID: String, invoiceID: String, viewModel: InvoiceViewModel,
	payableID: Long) {
	try {
		if (TestEnvironment.isProduction()) {
			InvoiceItemDAO.listInvoiceItemsByInvoiceID(userID, invoiceID).await()
				.forEach {
					Logger.debug("Firestore invoice item ID ${it.id} => ${it.data}")
					it.reference.delete().await()
				}
		}

	} catch (ex: Exception) {
		AnalyticsLogger.logException(ex, "fb_invoice_items_delete_error")
	}

	// Any exception in this block, including one thrown by payableDeleteCoroutine, leads to
	// invoiceDeleteFailedAction instead.
	try {
		if (TestEnvironment.isProduction()) {
			InvoiceDAO.deleteInvoiceFromFirestore(userID, invoiceID).await()
			AnalyticsLogger.logEvent("fb_invoice_deleted")
		}
		withContext(Dispatchers.Main) {
			payableDeleteCoroutine(viewModel, payableID)
		}

	} catch (ex: Exception) {
		AnalyticsLogger.logException(ex, "fb_invoice_delete_error")
		withContext(Dispatchers.Main) {
			invoiceDeleteFailedAction(viewModel)
		}
	}
}
