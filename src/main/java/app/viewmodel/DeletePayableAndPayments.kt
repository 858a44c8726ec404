/*
 * Removes a payable's payments and then the payable itself from Firestore, and reports the result
 * to the PayableViewModel on the main thread. The two steps run in separate try blocks. If the
 * payable step succeeds, deleteCoroutine runs. If it fails, PAYABLE_DELETE_FAILED is posted.
 * Outside production both Firestore steps are skipped and deleteCoroutine runs directly.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.PayableDAO
import org.valdator.bangla.taka.converter.firestore.PaymentDAO

internal suspend fun deletePayableAndPayments(firebaseUserId: String, firestoreId: String, payableViewModel: PayableViewModel, payableId: Long) {
    // a failure while removing the payments does not stop the payable itself from being deleted
    try {
        if (TestEnvironment.isProduction()) {
            val firestorePaymentsSnapshot = PaymentDAO.listPaymentsByParentDocID(firebaseUserId, firestoreId, true).await()
            for (firestorePaymentSnapshot in firestorePaymentsSnapshot) {
                Logger.debug("Firestore payment ID ${firestorePaymentSnapshot.id} => ${firestorePaymentSnapshot.data}")
                // Payments are deleted one at a time, with each delete awaited. If one fails, the
                // remaining payments are skipped and control jumps to the catch block.
                firestorePaymentSnapshot.reference.delete().await()
            }
        }
    } catch (e: Exception) {
        AnalyticsLogger.logException(e, "fb_payable_payments_delete_error")
    }
    try {
        if (TestEnvironment.isProduction()) {
            PayableDAO.deletePayableFromFirestore(firebaseUserId, firestoreId).await()
            AnalyticsLogger.logEvent("fb_payable_deleted")
        }
        // This runs only after the remote delete has finished, or was skipped outside production.
        withContext(Dispatchers.Main) {
            payableViewModel.deleteCoroutine(payableId)
        }
    } catch (e: Exception) {
        AnalyticsLogger.logException(e, "fb_payable_delete_error")
        // The cast relies on statusEvent being backed by a SingleEventLiveData, because the
        // exposed LiveData type cannot be written to.
        withContext(Dispatchers.Main) {
            (payableViewModel.statusEvent as SingleEventLiveData<PayableEvent>).value = PayableEvent.PAYABLE_DELETE_FAILED
        }
    }
}
