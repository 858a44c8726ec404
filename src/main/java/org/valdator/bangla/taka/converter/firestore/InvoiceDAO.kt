/*
 * Builds Firestore references and tasks for one user's invoices at users/{userId}/invoices. Each
 * method returns its Task without waiting, so callers observe success or failure themselves.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.Invoice
import logging.Logger

object InvoiceDAO {
    fun getInvoiceRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore.collection("users").document(firebaseUserId)
            .collection("invoices")
    }

    fun listInvoicesByBuyerID(firebaseUserId: String, buyerID: String): Task<QuerySnapshot> {
        // Equality query on the buyerId field; only documents whose value equals buyerID exactly
        // are returned.
        return getInvoiceRef(firebaseUserId).whereEqualTo(InvoiceContext.BUYER_ID, buyerID).get()
    }
    fun createInvoiceInFirestore(firebaseUserId: String, invoice: Invoice): Task<DocumentReference> {
        Logger.info("Uploading invoice to firebase")
        return getInvoiceRef(firebaseUserId).add(invoice)
    }
    fun editInvoiceInFirestore(firebaseUserId: String, invoice: Invoice): Task<Void> {
        Logger.info("Uploading invoice to firebase")
        // With merge, fields in the object overwrite stored ones and other stored fields stay;
        // firestoreId must be set.
        return getInvoiceRef(firebaseUserId).document(invoice.firestoreId!!).set(invoice, SetOptions.merge())
    }
    /**
     * Writes the whole invoice under the given document id, replacing what is stored there.
     */
    fun uploadInvoice(firebaseUserId: String, firestoreId: String, invoice: Invoice): Task<Void> {
        Logger.info("Uploading invoice to firebase")
        return getInvoiceRef(firebaseUserId).document(firestoreId).set(invoice)
    }
    fun deleteInvoiceFromFirestore(firebaseUserId: String, invoiceId: String): Task<Void> {
        Logger.info("Deleting invoice from firebase")
        // Deletes only the invoice document; items live in the separate invoiceItems collection
        // and are not touched here.
        return getInvoiceRef(firebaseUserId).document(invoiceId).delete()
    }
}
