/*
 * Deletes a receivable in Firestore when running in production: first every payment document
 * listed under it, then the receivable document. It then passes receivableId to
 * removeItemCoroutine on the main dispatcher. Failures while deleting payments are only logged and
 * do not stop the receivable delete. A failure of the receivable delete leads to
 * receivableDeleteFailedCoroutine instead.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.PaymentDAO
import org.valdator.bangla.taka.converter.firestore.ReceivableDAO
import logging.Logger

internal suspend fun receivableDeleteCoroutine(
    firebaseUserId: String,
    firestoreId: String,
    receivableViewModel: ReceivableViewModel,
    receivableId: Long
) {
    try {
        // Inner try: an error in listing or deleting payments is logged under its own event name,
        // and control continues to the receivable delete.
        try {
            if (TestEnvironment.isProduction()) {
                val deleteFirestoreItems: Task<QuerySnapshot> = PaymentDAO.listPaymentsByParentDocID(firebaseUserId, firestoreId)
                // Payments are deleted one at a time, each awaited. If one fails, the ones after
                // it in the snapshot are not attempted.
                for (deleteFirestoreItem in deleteFirestoreItems.await()) {
                    Logger.debug("Firestore payment ID " + deleteFirestoreItem.id + " => " + deleteFirestoreItem.data)
                    val payment: Task<Void> = deleteFirestoreItem.reference.delete()
                    payment.await()
                }
            }
        } catch (exception: Exception) {
            AnalyticsLogger.logException(exception, "fb_receivable_payments_delete_error")
        }
        // Reached even when the payment cleanup failed. Outside production nothing is deleted in
        // Firestore, and only the local removal step runs.
        if (TestEnvironment.isProduction()) {
            val deleteFirestoreItems: Task<Void> = ReceivableDAO.deleteReceivableFromFirestore(firebaseUserId, firestoreId)
            deleteFirestoreItems.await()
            AnalyticsLogger.logEvent("fb_receivable_deleted")
        }
        withContext(Dispatchers.Main) {
            receivableViewModel.removeItemCoroutine(receivableId)
        }
    } catch (exception: Exception) {
        AnalyticsLogger.logException(exception, "fb_receivable_delete_error")
        withContext(Dispatchers.Main) {
            receivableViewModel.receivableDeleteFailedCoroutine()
        }
    }
}
