/*
 * Fetches a payable's payments from Firestore, appends each one to the Payable's payments list and
 * then opens the payable detail screen through the activity's nav controller. Any exception,
 * including a null firestoreId or a document that fails to convert, is logged and the detail
 * screen is opened anyway, possibly with only some of the payments.
 */
package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.tasks.await
import logging.Logger
import app.navigation.PayableNavActions
import org.valdator.bangla.taka.converter.firestore.PaymentContext
import org.valdator.bangla.taka.converter.firestore.PaymentDAO
import org.valdator.bangla.taka.converter.model.Payable

class PayableOverviewPaymentsLoader(
    private val payableId: String,
    private val payable: Payable,
    private val activity: ConverterActivity
) {
    suspend operator fun invoke() {
        try {
            val firestoreId = payable.firestoreId!!
            // Passes true as the third argument, where the receivable loader passes false for the
            // same query.
            val snapshot = PaymentDAO.listPaymentsByParentDocID(
                payableId,
                firestoreId,
                true
            ).await()
            Logger.debug("Payments query %d snapshot received", snapshot.size())
            for (document in snapshot) {
                Logger.debug("Firestore payment ID " + document.id + " => " + document.data)
                val payment = PaymentContext.getPaymentFromFirestoreDoc(document)
                payable.payments.add(payment)
            }
            activity.navController.navigate(PayableNavActions.toPayableDetail(payable))
        } catch (e: Exception) {
            Logger.error(e, "Payments query failed.")
            // The payable is opened even when its payments could not be loaded.
            activity.navController.navigate(PayableNavActions.toPayableDetail(payable))
        }
    }
}
