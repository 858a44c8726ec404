/*
 * Converts Firestore payable documents into Payable objects and mirrors live changes in a user's
 * payables collection into the local PayableStore. setPayableSnapshotListener listens on the
 * collection from PayableDAO.getPayableRef. It maps each server-confirmed change with
 * getPayableFromFirestoreDoc, then inserts, saves or removes the local record with the same
 * Firestore id. Payments are linked by looking them up in PaymentStore by that Firestore id. The
 * caller owns the returned registration and must remove it to stop updates.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import app.persistence.PayableStore
import app.persistence.PaymentStore
import com.google.firebase.firestore.DocumentChange.Type.ADDED
import com.google.firebase.firestore.DocumentChange.Type.MODIFIED
import com.google.firebase.firestore.DocumentChange.Type.REMOVED
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Payable
import logging.Logger

object PayableContext {
    const val DATE = "date"
    const val CREDITOR_NAME = "creditorName"
    private const val CREDITOR_PHONE_NUMBER = "creditorPhoneNumber"
    private const val AMOUNT = "amount"
    private const val PENDING = "pending"
    const val NOTE = "note"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"

    /**
     * A missing field falls back to a default instead of failing: numbers become 0L and strings
     * become empty. For example, a document holding only creditorName and amount 500 yields
     * pending 0 and an empty note. The document id becomes firestoreId.
     */
    fun getPayableFromFirestoreDoc(document: DocumentSnapshot): Payable {
        val firestoreId = document.id
        val date = document.getLong(DATE) ?: 0L
        val creditorName = document.getString(CREDITOR_NAME) ?: ""
        val creditorPhoneNumber = document.getString(CREDITOR_PHONE_NUMBER) ?: ""
        val amount = document.getLong(AMOUNT) ?: 0L
        val pending = document.getLong(PENDING) ?: 0L
        val note = document.getString(NOTE) ?: ""
        val insertDate = document.getLong(INSERT_DATE) ?: 0L
        val lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0L
        return Payable(
            firestoreId = firestoreId,
            date = date,
            creditorName = creditorName,
            creditorPhoneNumber = creditorPhoneNumber,
            amount = amount,
            pending = pending,
            note = note,
            insertDate = insertDate,
            lastEditDate = lastEditDate
        )
    }

    /**
     * In the first snapshot, Firestore reports every existing document as ADDED, so the ADDED
     * branch also serves as the initial load. The existence check keeps a record already in
     * PayableStore from being inserted twice.
     */
    fun setPayableSnapshotListener(firebaseUserID: String): ListenerRegistration {
        val listener = PayableDAO.getPayableRef(firebaseUserID)
            .addSnapshotListener { snapshot, error ->
                Logger.info("Payable listener new snapshot received")
                // Firestore passes no snapshot along with an error, so this early return must stay
                // ahead of snapshot!!. After an error, Firestore sends this listener no further
                // events.
                if (error != null) {
                    Logger.error(error, "Real time payable listener failed.")
                    return@addSnapshotListener
                }

                for (dc in snapshot!!.documentChanges) {
                    // Local writes not yet acknowledged by the server are skipped
                    if (dc.document.metadata.hasPendingWrites()) {
                        continue
                    }
                    val payableFromFirestoreDoc = getPayableFromFirestoreDoc(dc.document)
                    val payableStore = PayableStore
                    val existingSameIdPayable = payableStore.getByFirestoreId(payableFromFirestoreDoc.firestoreId!!)
                    when (dc.type) {
                        ADDED -> {
                            Logger.info("New payable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payable_created")
                            // Payments that were stored before their payable arrived are gathered
                            // here by the payable's Firestore id and attached before the insert.
                            if (existingSameIdPayable == null) {
                                val payments = PaymentStore.findByPayableId(payableFromFirestoreDoc.firestoreId!!)
                                payableFromFirestoreDoc.payments.addAll(payments)
                                payableStore.insert(payableFromFirestoreDoc)
                            }
                        }
                        MODIFIED -> {
                            Logger.info("Modified payable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payable_modified")
                            // A change for a payable with no local record is ignored, so MODIFIED
                            // never creates one. The stored record's local id is copied onto the
                            // parsed object so the save refers to that record. Payments are
                            // reloaded from PaymentStore because the mapper fills none.
                            if (existingSameIdPayable != null) {
                                payableFromFirestoreDoc.id = existingSameIdPayable.id
                                val payments = PaymentStore.findByPayableId(payableFromFirestoreDoc.firestoreId!!)
                                payableStore.getBox().attach(payableFromFirestoreDoc)
                                payableFromFirestoreDoc.payments.addAll(payments)
                                payableStore.save(payableFromFirestoreDoc)
                            }
                        }
                        REMOVED -> {
                            Logger.info("Removed payable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_payable_removed")
                            // The payments are saved on their own before the payable is removed,
                            // so they stay in PaymentStore after their parent is gone.
                            if (existingSameIdPayable != null) {
                                PaymentStore.saveAll(existingSameIdPayable.payments)
                                payableStore.remove(existingSameIdPayable.id)
                            }
                        }
                    }
                }
            }
        return listener
    }
}
