package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Deletes an invoice from Firestore together with its invoice items.
 */
object InvoiceCascadeDeleteFirestoreDAO {

    /** The items go first, then the invoice; the task fails if any delete fails. */
    fun invoiceCascadeDelete(firebaseUserId: String, invoiceId: String): Task<Void> =
        InvoiceItemDAO.listInvoiceItemsByInvoiceID(firebaseUserId, invoiceId)
            .continueWithTask { items -> Tasks.whenAll(items.result.map { it.reference.delete() }) }
            .continueWithTask { deleted ->
                deleted.result
                InvoiceDAO.deleteInvoiceFromFirestore(firebaseUserId, invoiceId)
            }
}
