/*
 * Saves a receivable from a ReceivableViewModel, choosing create or edit by whether the view
 * model's held receivable already has a Firestore id. The parameter carries the new field values,
 * while this.receivable supplies the payments and the stored identity. Remote writes happen only
 * in production, and each outcome is posted on Dispatchers.Main through a continuation's invokeOn.
 * On edit, the remote payments are deleted and re-created before the receivable itself is edited.
 */
package app.viewmodel

import android.text.TextUtils
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger
import app.persistence.ReceivableStore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.PaymentDAO
import org.valdator.bangla.taka.converter.firestore.ReceivableDAO
import org.valdator.bangla.taka.converter.model.Receivable

internal suspend fun ReceivableViewModel.saveReceivableCoroutine(
    receivable: Receivable,
    userId: String,
) {
    // TextUtils.isEmpty is true for null or empty, so on the edit path firestoreId is non-null and
    // the !! below cannot throw.
    val isNew = TextUtils.isEmpty(this.receivable.firestoreId)
    if (isNew) {
        receivable.date = date
        // The amount minus what the held payments cover: if getTotalPaid returns 300, an amount of
        // 1000 gives a pending of 700.
        receivable.pending = receivable.amount - AmountFormatter.getTotalPaid(this.receivable.payments)
        try {
            if (TestEnvironment.isProduction()) {
                val documentReference =
                    ReceivableDAO.createReceivableInFirestore(userId, receivable).await()
                // Each payment is pointed at the new parent document before upload, so it links to
                // that parent remotely.
                for (payment in this.receivable.payments) {
                    payment.receivableId = documentReference.id
                }
                PaymentDAO.createPaymentsInFirestore(userId, this.receivable.payments).await()
                receivable.firestoreId = documentReference.id
            }
            receivable.payments.addAll(this.receivable.payments)
            ReceivableStore.insert(receivable)
            AnalyticsLogger.logEvent("fb_receivable_created")
            withContext(Dispatchers.Main) {
                receivableCreatedCoroutine()
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_receivable_create_error")
            withContext(Dispatchers.Main) {
                ReceivableCreateFailedContinuation(this@saveReceivableCoroutine).invokeOn(this)
            }
        }
        return
    }
    copyReceivableFields(receivable)
    try {
        if (this.receivable.paymentsModified && TestEnvironment.isProduction()) {
            Logger.log("Payments modified. Deleting them in firestore")
            val querySnapshots: QuerySnapshot =
                PaymentDAO.listPaymentsByParentDocID(
                    userId,
                    this.receivable.firestoreId!!,
                    false
                ).await()
            // Each delete Task becomes a Deferred so the deletes run concurrently; awaitAll waits
            // for all of them and throws if any fails.
            val deferredList = mutableListOf<Deferred<Void?>>()
            for (snapshot in querySnapshots) {
                Logger.logf("Deleting payment %s", snapshot.id)
                deferredList.add(snapshot.reference.delete().asDeferred())
            }
            deferredList.awaitAll()
            if (!this.receivable.payments.isEmpty()) {
                Logger.log("Re-creating payments in firestore")
                PaymentDAO.createPaymentsInFirestore(userId, this.receivable.payments).await()
            }
        }
    } catch (e: Exception) {
        AnalyticsLogger.logException(e, "fb_receivable_payments_create_error")
        withContext(Dispatchers.Main) {
            ReceivableEditFailedContinuation(this@saveReceivableCoroutine).invokeOn(this)
        }
        return
    }
    // Reached only after the payments are synced or left untouched. The local save comes first,
    // and the held payments are then cleared, so the remote edit sends the receivable with an
    // empty payment list.
    ReceivableStore.save(this.receivable)
    this.receivable.payments.clear()
    try {
        if (TestEnvironment.isProduction()) {
            ReceivableDAO.editReceivableInFirestore(userId, this.receivable).await()
            AnalyticsLogger.logEvent("fb_receivable_edited")
        }
        withContext(Dispatchers.Main) {
            ReceivableEditedContinuation(this@saveReceivableCoroutine).invokeOn(this)
        }
    } catch (e: Exception) {
        AnalyticsLogger.logException(e, "fb_receivable_edit_error")
        withContext(Dispatchers.Main) {
            ReceivableEditFailedContinuation(this@saveReceivableCoroutine).invokeOn(this)
        }
    }
}
