/*
 * Saves an invoice in one of two modes, chosen by whether the view model's invoice already has a
 * Firestore id. A new invoice is written to Firestore with its items and its inventory is
 * adjusted, both only in production, and it is then inserted locally. An existing invoice is
 * updated, its Firestore items are replaced, and it is saved locally and edited in Firestore.
 * Results reach observers as InvoiceEvents assigned on the Main dispatcher.
 */
package app.viewmodel

import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import logging.Logger
import app.persistence.InvoiceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.InvoiceDAO
import org.valdator.bangla.taka.converter.firestore.InvoiceItemDAO
import org.valdator.bangla.taka.converter.model.Invoice

internal suspend fun InvoiceEditViewModel.saveInvoiceCoroutine(
    invoice: Invoice,
    firebaseUid: String
){

    // TextUtils.isEmpty counts both null and empty as a new invoice. The test reads the view
    // model's invoice, but on create it is the passed invoice that gets stored.
    if(TextUtils.isEmpty(this.invoice.firestoreId)) {
        //New invoice: create it in Firestore, then save it locally
        val buyerId = invoice.objectBoxBuyerId

        try {
            // The buyer id stays zero while the Firestore writes run and is restored after the
            // try, whether they succeed or fail.
            invoice.objectBoxBuyerId = 0

            if(TestEnvironment.isProduction()) {
                //Save Invoice
                val docRef =
                    InvoiceDAO.createInvoiceInFirestore(firebaseUid, invoice)
                        .await()
                AnalyticsLogger.logEvent("fb_invoice_created")
                //Save InvoiceItems
                val items = this.invoice.invoiceItems
                if (items.isNotEmpty()) {
                    // Links each item to the new document id before the batch create.
                    items.forEach { item -> item.invoiceId = docRef.id }
                    InvoiceItemDAO.createInvoiceItemsInFirestore(
                        firebaseUid,
                        items
                    ).await()
                }

                // Set only after both Firestore writes succeed; outside production this block is
                // skipped and firestoreId is left as it was.
                invoice.firestoreId = docRef.id
            }

        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_invoice_create_error")
            // Execution continues after this catch, so the local insert and INVOICE_CREATED follow
            // in both outcomes.
            withContext(Dispatchers.Main){
                _events.value = InvoiceEvent.INVOICE_CREATE_FAILED
            }
        }
        invoice.objectBoxBuyerId = buyerId
        invoice.buyer.targetId = buyerId
        // Copies the view model's items onto the invoice that is inserted locally.
        invoice.invoiceItems.addAll(this.invoice.invoiceItems)
        //Inventory transaction
        if(TestEnvironment.isProduction()) {
            FirestoreUtils.adjustInventoryQuantitiesFirestore(
                this.invoice.invoiceItems,
                false,
                firebaseUid
            )
        }

        InvoiceStore.insert(invoice)
        withContext(Dispatchers.Main){
            _events.value = InvoiceEvent.INVOICE_CREATED
        }

    } else {
        //Edit Invoice
        updateInvoice(invoice)
        try {
            if(TestEnvironment.isProduction()) {
                //Remove the invoice's current items from Firestore before re-creating them
                val oldItems = InvoiceItemDAO.listInvoiceItemsByInvoiceID(
                    firebaseUid,
                    this.invoice.firestoreId!!
                ).await()
                // All old items are deleted at once and awaited together before the new ones are
                // written. The !! relies on the branch test having found a non-empty firestoreId.
                oldItems.map { snapshot ->
                    Logger.debug("Deleting invoice item %s", snapshot.id)
                    snapshot.reference.delete().asDeferred()
                }.awaitAll()
                //Save Invoice Items
                this.invoice.invoiceItems.forEach { item -> item.invoiceId = this.invoice.firestoreId }
                InvoiceItemDAO.createInvoiceItemsInFirestore(
                    firebaseUid,
                    this.invoice.invoiceItems
                ).await()
            }
            //Save Invoice
            InvoiceStore.save(this.invoice)
            // After the local save, the items are cleared and the buyer target dropped, so the
            // Firestore edit below receives the invoice without them.
            this.invoice.invoiceItems.clear()
            this.invoice.buyer.target = null

            if(TestEnvironment.isProduction()) {
                InvoiceDAO.editInvoiceInFirestore(
                    firebaseUid,
                    this.invoice
                ).await()
                AnalyticsLogger.logEvent("fb_invoice_edited")
            }
            withContext(Dispatchers.Main){
                _events.value = InvoiceEvent.INVOICE_EDITED
            }

        } catch (e: Exception) {
            // Any failure in this path, including the local save, posts INVOICE_EDIT_FAILED
            // instead of INVOICE_EDITED. Work finished before the failure is not undone.
            AnalyticsLogger.logException(e, "fb_invoice_edit_error")
            withContext(Dispatchers.Main){
                _events.value = InvoiceEvent.INVOICE_EDIT_FAILED
            }
        }
    }

}
