/*
 * Builds Firestore queries and batch writes for one user's items in the flat
 * users/{userId}/invoiceItems collection, where items point to invoices through their invoiceId
 * field.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.InvoiceItem

object InvoiceItemDAO {
    fun getInvoiceItemRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore.collection("users").document(firebaseUserId)
            .collection("invoiceItems")
    }
    fun listInvoiceItemsByInvoiceID(firebaseUserId: String, invoiceFirestoreID: String): Task<QuerySnapshot> {
        return getInvoiceItemRef(firebaseUserId).whereEqualTo(
            InvoiceItemContext.INVOICE_ID, invoiceFirestoreID).get()
    }
    fun listInvoiceItemsByInvoiceIDOrderByName(
        firebaseUserId: String,
        invoiceFirestoreID: String
    ): Task<QuerySnapshot> {
        // Filtering on invoiceId while ordering by name needs a composite Firestore index on those
        // two fields.
        return getInvoiceItemRef(firebaseUserId).whereEqualTo(
            InvoiceItemContext.INVOICE_ID,
            invoiceFirestoreID
        ).orderBy(InvoiceItemContext.NAME).get()
    }
    fun createInvoiceItemsInFirestore(firebaseUserId: String, docsToUpload
    : List<InvoiceItem>): Task<Void> {
        AnalyticsLogger.logEvent("fb_invoice_items_upload_started")
        return Firebase.firestore.runBatch { batch ->
            val ref = getInvoiceItemRef(firebaseUserId)
            for (record in docsToUpload) {
                batch.set(ref.document(), record)
            }
        }
    }
}
