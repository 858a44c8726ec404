/*
 * Fetches a receivable's payments from Firestore, appends them to the Receivable's payments list
 * and then navigates to the receivable screen. Failures are logged, and the screen still opens.
 */
package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.tasks.await
import logging.Logger
import app.navigation.ReceivableNavActions
import org.valdator.bangla.taka.converter.firestore.PaymentContext
import org.valdator.bangla.taka.converter.firestore.PaymentDAO
import org.valdator.bangla.taka.converter.model.Receivable

class ReceivableOverviewPaymentsLoader(
    private val receivableId: String,
    private val receivable: Receivable,
    private val activity: ConverterActivity
) {
    suspend operator fun invoke() {
        try {
            // If firestoreId is null this throws, and the catch opens the receivable with no
            // payments loaded.
            val firestoreId = receivable.firestoreId!!
            val snapshot = PaymentDAO.listPaymentsByParentDocID(
                receivableId,
                firestoreId,
                false
            ).await()
            Logger.debug("Payments query %d snapshot received", snapshot.size())
            for (document in snapshot) {
                Logger.debug("Firestore payment ID " + document.id + " => " + document.data)
                val payment = PaymentContext.getPaymentFromFirestoreDoc(document)
                // Payments are appended to whatever the list already holds. If conversion fails
                // partway, the payments already added stay, and the screen opens with them.
                receivable.payments.add(payment)
            }
            activity.navController.navigate(ReceivableNavActions.toReceivable(receivable))
        } catch (e: Exception) {
            Logger.error(e, "Payments query failed.")
            // The receivable is opened even when its payments could not be loaded.
            activity.navController.navigate(ReceivableNavActions.toReceivable(receivable))
        }
    }
}
