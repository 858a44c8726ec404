/*
 * Saves the view model's payable. It creates the payable when there is no Firestore id and edits
 * it otherwise. Firestore writes happen only in production, but PayableStore is written in both
 * branches. Each outcome is reported by running an update object on the main dispatcher. Creation
 * fills payableCopy with the date, the pending amount, the payments and the new document id.
 * Editing may replace the remote payments, then saves and edits the view model's payable.
 */
package app.viewmodel

import android.text.TextUtils
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger
import app.persistence.PayableStore
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.PayableDAO
import org.valdator.bangla.taka.converter.firestore.PaymentDAO
import org.valdator.bangla.taka.converter.model.Payable

internal suspend fun PayableViewModel.savePayableCoroutine(userId: String, payableCopy: Payable) {
    // An empty firestoreId marks a payable that has not been created yet.
    if (TextUtils.isEmpty(payable.firestoreId)) {
        payableCopy.date = this.dateValue
        // Pending is the amount less the total that getTotalPaid reports for the attached
        // payments.
        payableCopy.pending =
            payableCopy.amount - AmountFormatter.getTotalPaid(payable.payments)
        try {
            if (TestEnvironment.isProduction()) {
                val payableDocRef: DocumentReference =
                    PayableDAO.createPayableInFirestore(userId, payableCopy).await()
                // Payments are linked to the new document's id before they are written, so the
                // payable has to be created first.
                for (payment in payable.payments) {
                    payment.payableId = payableDocRef.id
                }
                PaymentDAO.createPaymentsInFirestore(userId, payable.payments).await()
                AnalyticsLogger.logEvent("fb_payable_created")
                payableCopy.firestoreId = payableDocRef.id
            }
            // This step runs in every environment, and outside production the copy is stored
            // without a firestoreId.
            payableCopy.payments.addAll(payable.payments)
            PayableStore.insert(payableCopy)
            withContext(Dispatchers.Main) { PayableCreatedUpdate(this@savePayableCoroutine).invokeWithScope(this) }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_payable_create_error")
            withContext(Dispatchers.Main) { PayableCreateFailedUpdate(this@savePayableCoroutine).invokeWithScope(this) }
        }
    } else {
        updatePayable(payableCopy)
        try {
            // Changed payments are replaced: the stored ones are deleted, then re-created
            if (payable.paymentsModified && TestEnvironment.isProduction()) {
                val payments =
                    PaymentDAO.listPaymentsByParentDocID(
                        userId, payable.firestoreId!!, true
                    ).await()
                // The deletes start together and are awaited as a group. If one fails, the
                // re-create is skipped, the error is only logged, and the save carries on.
                val deletePayments: MutableList<Deferred<Void>> = ArrayList()
                for (payment in payments) {
                    Logger.verbose("Deleting payment %s", payment.id)
                    deletePayments.add(payment.reference.delete().asDeferred())
                }
                deletePayments.awaitAll()
                // When no payments are left, the stored ones are deleted and nothing is
                // re-created.
                if (!payable.payments.isEmpty()) {
                    Logger.info("Re-creating payments in firestore")
                    PaymentDAO.createPaymentsInFirestore(userId, payable.payments).await()
                }
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_payable_payments_create_error")
        }
        // The payable is saved locally whether or not the payment replacement succeeded, and this
        // happens before the remote edit.
        PayableStore.save(payable)
        // The payments list is emptied after the local save, so the Firestore edit below gets the
        // payable without its payments.
        payable.payments.clear()
        try {
            if (TestEnvironment.isProduction()) {
                PayableDAO.editPayableInFirestore(userId, payable).await()
                AnalyticsLogger.logEvent("fb_payable_edited")
            }
            // The edited update also runs outside production, where no remote call is made.
            withContext(Dispatchers.Main) { PayableEditedUpdate(this@savePayableCoroutine).invokeWithScope(this) }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_payable_edit_error")
            withContext(Dispatchers.Main) { PayableEditFailedUpdate(this@savePayableCoroutine).invokeWithScope(this) }
        }
    }
}
