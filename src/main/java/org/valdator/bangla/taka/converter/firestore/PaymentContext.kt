/*
 * Converts Firestore payment documents into Payment objects and mirrors live changes in a user's
 * payments collection into local storage. Each server-confirmed change is mapped, matched to a
 * local payment by Firestore id, and routed to its parent. If the receivable or payable is stored
 * locally, the payment is added to that parent's payments and the parent is saved. Otherwise the
 * payment is kept on its own in PaymentStore, where the receivable and payable listeners collect
 * it once the parent arrives.
 */
package org.valdator.bangla.taka.converter.firestore

import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.persistence.PayableStore
import app.persistence.PaymentStore
import app.persistence.ReceivableStore
import com.google.firebase.firestore.DocumentChange.Type.ADDED
import com.google.firebase.firestore.DocumentChange.Type.MODIFIED
import com.google.firebase.firestore.DocumentChange.Type.REMOVED
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Payment
import logging.Logger

object PaymentContext {
    /**
     * DATE, RECEIVABLE_ID and PAYABLE_ID are also used by PaymentDAO to filter and sort queries.
     */
    const val DATE = "date"
    private const val AMOUNT = "amount"
    const val RECEIVABLE_ID = "receivableId"
    const val PAYABLE_ID = "payableId"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"

    /**
     * Missing fields default to 0L or an empty string. Both parent ids are read, and the listener
     * below decides which one applies.
     */
    fun getPaymentFromFirestoreDoc(document: DocumentSnapshot): Payment {
        val firestoreId = document.id
        val date = document.getLong(DATE) ?: 0L
        val amount = document.getLong(AMOUNT) ?: 0L
        val receivableId = document.getString(RECEIVABLE_ID) ?: ""
        val payableId = document.getString(PAYABLE_ID) ?: ""
        val insertDate = document.getLong(INSERT_DATE) ?: 0L
        val lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0L
        return Payment(
            firestoreId = firestoreId,
            date = date,
            amount = amount,
            receivableId = receivableId,
            payableId = payableId,
            insertDate = insertDate,
            lastEditDate = lastEditDate
        )
    }

    fun setPaymentSnapshotListener(firebaseUserID: String): ListenerRegistration {
        val listener = PaymentDAO.getPaymentRef(firebaseUserID)
            .addSnapshotListener { snapshot, error ->
                Logger.info("Payment listener new snapshot received")
                if (error != null) {
                    Logger.error(error, "Real time payment listener failed.")
                    return@addSnapshotListener
                }

                for (dc in snapshot!!.documentChanges) {
                    // Local writes not yet acknowledged by the server are skipped
                    if (dc.document.metadata.hasPendingWrites()) {
                        continue
                    }
                    val paymentFromFirestoreDoc = getPaymentFromFirestoreDoc(dc.document)
                    val paymentStore = PaymentStore
                    val existingSameIdPayment = paymentStore.getByFirestoreId(paymentFromFirestoreDoc.firestoreId!!)
                    when (dc.type) {
                        ADDED -> {
                            Logger.info("New payment: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payment_created")
                            if (existingSameIdPayment == null) {
                                // receivableId is checked first, so a payment carrying both
                                // receivableId "r1" and payableId "p1" goes to the receivable
                                // only. A field the mapper turned into an empty string counts as
                                // absent for TextUtils.isEmpty.
                                when {
                                    !TextUtils.isEmpty(paymentFromFirestoreDoc.receivableId) -> {
                                        val parent = ReceivableStore.getByFirestoreId(paymentFromFirestoreDoc.receivableId!!)
                                        if (parent != null) {
                                            parent.payments.add(paymentFromFirestoreDoc)
                                            ReceivableStore.save(parent)
                                        } else {
                                            // The parent is not stored locally yet, so the payment
                                            // is kept by itself until the parent's ADDED event
                                            // gathers it by Firestore id.
                                            paymentStore.save(paymentFromFirestoreDoc)
                                        }
                                    }
                                    !TextUtils.isEmpty(paymentFromFirestoreDoc.payableId) -> {
                                        val parent = PayableStore.getByFirestoreId(paymentFromFirestoreDoc.payableId!!)
                                        if (parent != null) {
                                            parent.payments.add(paymentFromFirestoreDoc)
                                            PayableStore.save(parent)
                                        } else {
                                            paymentStore.save(paymentFromFirestoreDoc)
                                        }
                                    }
                                    else -> {
                                        AnalyticsLogger.logEvent("fb_payment_parent_id_absent")
                                    }
                                }
                            }
                        }
                        MODIFIED -> {
                            Logger.info("Modified payment: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payment_modified")
                            // Only payments already stored locally are updated. The local id is
                            // carried over, and the old entry is removed from the parent's
                            // payments by that id before the new one is added. This keeps one
                            // entry per payment in the list instead of two.
                            if (existingSameIdPayment != null) {
                                paymentFromFirestoreDoc.id = existingSameIdPayment.id
                                // This when has no else branch, so a modified payment with neither
                                // parent id changes nothing locally.
                                when {
                                    !TextUtils.isEmpty(paymentFromFirestoreDoc.receivableId) -> {
                                        val parent = ReceivableStore.getByFirestoreId(paymentFromFirestoreDoc.receivableId!!)
                                        if (parent != null) {
                                            parent.payments.removeById(existingSameIdPayment.id)
                                            parent.payments.add(paymentFromFirestoreDoc)
                                            ReceivableStore.save(parent)
                                        } else {
                                            // Without a local parent, the standalone stored
                                            // payment is updated directly.
                                            paymentStore.update(paymentFromFirestoreDoc)
                                        }
                                    }
                                    !TextUtils.isEmpty(paymentFromFirestoreDoc.payableId) -> {
                                        val parent = PayableStore.getByFirestoreId(paymentFromFirestoreDoc.payableId!!)
                                        if (parent != null) {
                                            parent.payments.removeById(existingSameIdPayment.id)
                                            parent.payments.add(paymentFromFirestoreDoc)
                                            PayableStore.save(parent)
                                        } else {
                                            paymentStore.update(paymentFromFirestoreDoc)
                                        }
                                    }
                                }
                            }
                        }
                        REMOVED -> {
                            Logger.info("Removed payment: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payment_removed")
                            if (existingSameIdPayment != null) {
                                paymentStore.remove(existingSameIdPayment.id)
                            }
                        }
                    }
                }
            }
        return listener
    }
}
