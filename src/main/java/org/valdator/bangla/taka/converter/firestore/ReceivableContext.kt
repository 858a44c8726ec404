/*
 * Converts Firestore receivable documents into Receivable objects and keeps the local
 * ReceivableStore in step with the user's receivables collection. setReceivableSnapshotListener
 * listens on the collection from ReceivableDAO.getReceivableRef. It maps each server-confirmed
 * change, then inserts, saves or removes the local record with the same Firestore id, reloading
 * that record's payments from PaymentStore by the same id. It follows the same steps as the
 * payable listener, with debtor fields in place of creditor ones.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import app.persistence.PaymentStore
import app.persistence.ReceivableStore
import com.google.firebase.firestore.DocumentChange.Type.ADDED
import com.google.firebase.firestore.DocumentChange.Type.MODIFIED
import com.google.firebase.firestore.DocumentChange.Type.REMOVED
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Receivable
import logging.Logger

object ReceivableContext {

    const val DATE = "date"
    const val DEBTOR_NAME = "debtorName"
    private const val DEBTOR_PHONE_NUMBER = "debtorPhoneNumber"
    private const val AMOUNT = "amount"
    private const val PENDING = "pending"
    const val NOTE = "note"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"

    /**
     * Absent fields become 0L or an empty string. For example, a document with only debtorName and
     * amount 500 yields pending 0 and an empty note. The document id becomes firestoreId.
     */
    fun getReceivableFromFirestoreDoc(document: DocumentSnapshot): Receivable {
        val firestoreId = document.id
        val date = document.getLong(DATE) ?: 0L
        val debtorName = document.getString(DEBTOR_NAME) ?: ""
        val debtorPhoneNumber = document.getString(DEBTOR_PHONE_NUMBER) ?: ""
        val amount = document.getLong(AMOUNT) ?: 0L
        val pending = document.getLong(PENDING) ?: 0L
        val note = document.getString(NOTE) ?: ""
        val insertDate = document.getLong(INSERT_DATE) ?: 0L
        val lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0L
        return Receivable(
            firestoreId = firestoreId,
            date = date,
            debtorName = debtorName,
            debtorPhoneNumber = debtorPhoneNumber,
            amount = amount,
            pending = pending,
            note = note,
            insertDate = insertDate,
            lastEditDate = lastEditDate
        )
    }

    fun setReceivableSnapshotListener(firebaseUserID: String): ListenerRegistration {
        // Firestore reports every existing document as ADDED in the first snapshot, so ADDED also
        // serves as the initial load. The null check avoids inserting the same receivable twice.
        val listener = ReceivableDAO.getReceivableRef(firebaseUserID)
            .addSnapshotListener { snapshot, error ->
                Logger.info("Receivable listener new snapshot received")
                // No snapshot comes with an error, which is why this early return must stay before
                // snapshot!!. Firestore sends no further events after an error.
                if (error != null) {
                    Logger.error(error, "Real time receivable listener failed.")
                    return@addSnapshotListener
                }

                for (dc in snapshot!!.documentChanges) {
                    // Local writes not yet acknowledged by the server are skipped
                    if (dc.document.metadata.hasPendingWrites()) {
                        continue
                    }
                    val receivableFromFirestoreDoc = getReceivableFromFirestoreDoc(dc.document)
                    val receivableStore = ReceivableStore
                    val existingSameIdReceivable = receivableStore.getByFirestoreId(receivableFromFirestoreDoc.firestoreId!!)
                    when (dc.type) {
                        ADDED -> {
                            Logger.info("New receivable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_receivable_created")
                            if (existingSameIdReceivable == null) {
                                // Payments stored earlier without a local parent are gathered by
                                // this receivable's Firestore id and attached before the insert.
                                val payments = PaymentStore.findByReceivableId(receivableFromFirestoreDoc.firestoreId!!)
                                receivableFromFirestoreDoc.payments.addAll(payments)
                                receivableStore.insert(receivableFromFirestoreDoc)
                            }
                        }
                        MODIFIED -> {
                            Logger.info("Modified receivable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_receivable_modified")
                            // MODIFIED never creates a record. The existing local id is placed on
                            // the parsed object so the save refers to the stored record. Payments
                            // are reloaded because the mapper fills none.
                            if (existingSameIdReceivable != null) {
                                receivableFromFirestoreDoc.id = existingSameIdReceivable.id
                                val payments = PaymentStore.findByReceivableId(receivableFromFirestoreDoc.firestoreId!!)
                                receivableStore.getBox().attach(receivableFromFirestoreDoc)
                                receivableFromFirestoreDoc.payments.addAll(payments)
                                receivableStore.save(receivableFromFirestoreDoc)
                            }
                        }
                        REMOVED -> {
                            Logger.info("Removed receivable: ${dc.document.data}")
                            AnalyticsLogger.logEvent("fb_receivable_removed")
                            // Payments are saved on their own first, so they remain in
                            // PaymentStore once the receivable is removed.
                            if (existingSameIdReceivable != null) {
                                PaymentStore.saveAll(existingSameIdReceivable.payments)
                                receivableStore.remove(existingSameIdReceivable.id)
                            }
                        }
                    }
                }
            }
        return listener
    }
}
