/*
 * Turns documents from a user's invoiceItems collection into InvoiceItem objects and mirrors live
 * changes into local storage. Each change is matched to a local item by Firestore id and to a
 * parent invoice through the document's invoiceId. If the parent is in InvoiceStore, the item is
 * changed through that invoice's invoiceItems list and the invoice is saved; otherwise
 * InvoiceItemStore is used directly. Items stored without a parent are collected later by
 * InvoiceContext when the invoice itself arrives.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import app.persistence.InvoiceItemStore
import app.persistence.InvoiceStore
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.InvoiceItem
import logging.Logger

/**
 * Provides functions to create invoice items and handle listeners.
 */
object InvoiceItemContext {
    /**
     * Field names in item documents; INVOICE_ID links an item to its invoice's Firestore id and is
     * the filter field used by InvoiceItemDAO.
     */
    const val NAME = "name"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    private const val TOTAL_PRICE = "totalPrice"
    private const val QUANTITY = "quantity"
    private const val UNIT_PRICE = "unitPrice"
    const val INVOICE_ID = "invoiceId"
    private const val INVOICE_ITEM_IMAGE_NAME = "invoiceItemImageName"
    private const val INVOICE_ITEM_IMAGE_URI = "invoiceItemImageUri"

    /**
     * Missing fields become empty strings or zero; quantity is narrowed to Int.
     */
    fun getInvoiceItemFromFirestoreDoc(document: DocumentSnapshot): InvoiceItem {
        return InvoiceItem(
            name = (document.getString(NAME) ?: ""),
            unitPrice = (document.getLong(UNIT_PRICE)?.toLong() ?: 0L),
            quantity = (document.getLong(QUANTITY)?.toInt() ?: 0),
            totalPrice = (document.getLong(TOTAL_PRICE)?.toLong() ?: 0L),
            insertDate = (document.getLong(INSERT_DATE)?.toLong() ?: 0L),
            lastEditDate = (document.getLong(LAST_EDIT_DATE)?.toLong() ?: 0L),
            invoiceId = (document.getString(INVOICE_ID) ?: ""),
            invoiceItemImageName = (document.getString(INVOICE_ITEM_IMAGE_NAME) ?: ""),
            invoiceItemImageUri = (document.getString(INVOICE_ITEM_IMAGE_URI) ?: ""),
            firestoreId = (document.id)
        )
    }

    fun setInvoiceItemSnapshotListener(firebaseUserID: String
    ): ListenerRegistration {
        val ref = InvoiceItemDAO.getInvoiceItemRef(firebaseUserID)
        return ref.addSnapshotListener { snapshot, error ->
            Logger.debug("InvoiceItem listener new snapshot received")
            if (error != null) {
                Logger.error(error, "Real time invoiceItem listener failed.")
                return@addSnapshotListener
            }
            // Both lookups run before the change type is checked: the local item by the document
            // id, and the parent invoice by the invoiceId field.
            for (dc in snapshot!!.documentChanges) {
                // Skip changes whose document metadata flag is set
                if (dc.document.metadata.hasPendingWrites()) {continue}
                val docSnapshot = dc.document
                val invoiceItem = getInvoiceItemFromFirestoreDoc(docSnapshot)
                val localDataLevel1 = InvoiceItemStore.getByFirestoreId(invoiceItem.firestoreId!!)
                val relatedInvoice = InvoiceStore.getByFirestoreId(invoiceItem.invoiceId!!)
                when (dc.type) {
                    DocumentChange.Type.ADDED -> {
                        Logger.debug("New invoiceItem: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_item_created")
                        // Only new items are stored. The first snapshot reports every existing
                        // document as ADDED, so items already in InvoiceItemStore are skipped.
                        localDataLevel1 ?: run {
                            if (relatedInvoice != null) {
                                // Add to related invoice.
                                relatedInvoice.invoiceItems.add(invoiceItem)
                                InvoiceStore.save(relatedInvoice)
                            } else {
                                InvoiceItemStore.save(invoiceItem)
                            }
                        }
                    }
                    DocumentChange.Type.MODIFIED -> {
                        Logger.debug("Modified invoiceItem: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_item_modified")
                        localDataLevel1 ?: continue
                        // Replacing by id keeps one entry per item. For a local item with id 7,
                        // the old entry 7 is removed from the invoice's list and the new object,
                        // now carrying id 7, is added. Items with no local copy are ignored.
                        invoiceItem.id = localDataLevel1.id
                        if (relatedInvoice != null) {
                            relatedInvoice.invoiceItems.removeById(localDataLevel1.id)
                            relatedInvoice.invoiceItems.add(invoiceItem)
                            InvoiceStore.save(relatedInvoice)
                        } else {
                            InvoiceItemStore.update(invoiceItem)
                        }
                    }
                    DocumentChange.Type.REMOVED -> {
                        Logger.debug("Removed invoiceItem: ${dc.document.data}")
                        AnalyticsLogger.logEvent("fb_invoice_item_removed")
                        localDataLevel1 ?: continue
                        // The item is detached from its invoice and the invoice saved before the
                        // item record itself is removed.
                        if (relatedInvoice != null) {
                            relatedInvoice.invoiceItems.removeById(localDataLevel1.id)
                            InvoiceStore.save(relatedInvoice)
                        }
                        InvoiceItemStore.remove(localDataLevel1.id)
                    }
                }
            }
        }
    }
}
