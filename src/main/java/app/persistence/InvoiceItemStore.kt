/*
 * Persists InvoiceItem entities in ObjectBox, one at a time or as lists, and finds them by their
 * own Firestore ID or by the invoice they belong to. save and update make the same put call, which
 * inserts or overwrites depending on the entity id.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.InvoiceItem
import org.valdator.bangla.taka.converter.model.InvoiceItem_

object InvoiceItemStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(InvoiceItem::class.java)

    fun save(invoiceItem: InvoiceItem) {
        box.put(invoiceItem)
    }

    fun saveAll(invoiceItems: List<InvoiceItem>) {
        box.put(invoiceItems)
    }

    fun removeAll(invoiceItems: List<InvoiceItem>) {
        box.remove(invoiceItems)
    }

    fun remove(id: Long) {
        box.remove(id)
    }

    fun count() = box.count()

    fun update(invoiceItem: InvoiceItem) {
        box.put(invoiceItem)
    }

    fun getByFirestoreId(firestoreID: String): InvoiceItem? =
        box.query(InvoiceItem_.firestoreId.equal(firestoreID)).build().findFirst()

    /**
     * Matches on the invoice's string ID rather than on a relation, and returns an empty list when
     * the invoice has no items.
     */
    fun findByInvoiceId(invoiceID: String): List<InvoiceItem> =
        box.query(InvoiceItem_.invoiceId.equal(invoiceID)).build().find()

}
