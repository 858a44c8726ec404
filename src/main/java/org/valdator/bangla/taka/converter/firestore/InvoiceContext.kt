/*
 * Turns a user's Firestore invoice documents into Invoice objects and mirrors live changes to that
 * collection into InvoiceStore. The listener maps each document with getInvoiceFromFirestoreDoc
 * and finds the local copy by Firestore id. It then inserts, saves or removes that copy, linking
 * items from InvoiceItemStore and the buyer from BuyerBox. Items that InvoiceItemContext stored
 * earlier without a parent invoice are picked up here when that invoice arrives.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.persistence.BuyerBox
import app.persistence.InvoiceItemStore
import app.persistence.InvoiceStore
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Invoice
import logging.Logger

/**
 * Provides functions to create invoices and handle listeners.
 */
object InvoiceContext {
    /**
     * The date field may be a String, returned unchanged, or a Long, formatted through DateUtils.
     * A missing field or any other type falls back to formatting 0, so a missing date and a Long 0
     * give the same text.
     */
    private fun fixInvoiceDate(document: DocumentSnapshot): String {
        val rawDoc = document.get(DATE) ?: return DateUtils.formatIsoDateTime(0)
        return if (rawDoc is String) {
            rawDoc
        } else {
            if (rawDoc is Long) {
                DateUtils.formatIsoDateTime(rawDoc)
            } else {
                DateUtils.formatIsoDateTime(0)
            }
        }
    }

    /**
     * Field names in invoice documents; BUYER_ID is also the filter field in
     * InvoiceDAO.listInvoicesByBuyerID.
     */
    const val NAME = "name"

    const val DATE = "date"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"

    const val NOTE = "note"
    private const val TOTAL_ITEMS = "totalItems"
    private const val TOTAL_PRICE = "totalPrice"
    const val BUYER_ID = "buyerId"

    /**
     * Absent fields become empty strings or zero, and totalItems is narrowed to Int. Items and
     * buyer are not read from the document; the listener fills them from local stores.
     */
    fun getInvoiceFromFirestoreDoc(document: DocumentSnapshot): Invoice {
        return Invoice(
            date = fixInvoiceDate(document),
            name = document.getString(NAME) ?: "",
            totalPrice = document.getLong(TOTAL_PRICE)?.toLong() ?: 0L,
            totalItems = document.getLong(TOTAL_ITEMS)?.toInt() ?: 0,
            buyerId = document.getString(BUYER_ID) ?: "",
            insertDate = document.getLong(INSERT_DATE)?.toLong() ?: 0L,
            lastEditDate = document.getLong(LAST_EDIT_DATE)?.toLong() ?: 0L,
            firestoreId = document.id,
        )
    }

    fun setInvoiceSnapshotListener(firebaseUserID: String): ListenerRegistration {
        val ref = InvoiceDAO.getInvoiceRef(firebaseUserID)
        return ref.addSnapshotListener { snapshot, error ->
            Logger.debug("Invoice listener new snapshot received")
            if (error != null) {
                Logger.error(error, "Real time invoice listener failed.")
                return@addSnapshotListener
            }
            // Firestore reports every existing document as ADDED in the first snapshot, so the
            // ADDED branch checks for a local copy before inserting. Changes with unconfirmed
            // local writes are skipped, so only server-acknowledged data reaches the store.
            for (dc in snapshot!!.documentChanges) {
                // Skip changes whose document metadata flag is set
                if (dc.document.metadata.hasPendingWrites()) {continue}
                val docSnapshot = dc.document
                val data = getInvoiceFromFirestoreDoc(docSnapshot)
                val localData = InvoiceStore.getByFirestoreId(data.firestoreId!!)
                when (dc.type) {
                    DocumentChange.Type.ADDED -> {
                        Logger.debug("New invoice: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_created")
                        // Inserts only when no local invoice has this Firestore id, so a repeated
                        // ADDED for a known invoice is ignored.
                        localData ?: run {
                            data.invoiceItems.addAll(InvoiceItemStore.findByInvoiceId(data.firestoreId!!))
                            val buyer = BuyerBox.findBuyerByFirestoreId(data.buyerId!!)
                            buyer?.let { data.buyer.target = buyer }
                            InvoiceStore.insert(data)
                        }
                    }
                    DocumentChange.Type.MODIFIED -> {
                        Logger.debug("Modified invoice: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_modified")
                        if(localData != null) {
                            // The local id is copied first so the attach and save below refer to
                            // the stored record, and the attach comes before invoiceItems is
                            // refilled from InvoiceItemStore. A modified invoice with no local
                            // copy is not inserted.
                            data.id = localData.id
                            val prevInvoiceItems = InvoiceItemStore.findByInvoiceId(data.firestoreId!!)
                            InvoiceStore.getBox().attach(data)
                            data.invoiceItems.addAll(prevInvoiceItems)
                            val buyer = BuyerBox.findBuyerByFirestoreId(data.buyerId!!)
                            buyer?.let { data.buyer.target = buyer }
                            InvoiceStore.save(data)
                        }
                    }
                    DocumentChange.Type.REMOVED -> {
                        Logger.debug("Removed invoice: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_removed")
                        localData ?: continue
                        // The invoice's items are saved on their own before the invoice record is
                        // removed by id.
                        InvoiceItemStore.saveAll(localData.invoiceItems)
                        InvoiceStore.remove(localData.id)
                    }
                }
            }
        }
    }
}
