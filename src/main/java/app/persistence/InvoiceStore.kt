/*
 * Wraps the ObjectBox box of Invoice entities, with save, insert, delete, count and lookups by
 * Firestore ID or buyer. It also exposes the box itself so callers can run their own queries.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.Invoice_

object InvoiceStore {
    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit getBox()
     * function, which would otherwise have the same signature.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Invoice::class.java)

    fun save(invoice: Invoice) {
        box.put(invoice)
    }

    fun removeAll(invoices: List<Invoice>) {
        box.remove(invoices)
    }

    fun remove(id: Long) {
        box.remove(id)
    }

    fun isEmpty(): Boolean = box.isEmpty

    fun getBox(): Box<Invoice> = box

    fun count() = box.count()

    fun getByFirestoreId(firestoreID: String): Invoice? =
        box.query(Invoice_.firestoreId.equal(firestoreID)).build().findFirst()

    fun insert(invoice: Invoice): Long = box.put(invoice)

    /**
     * The buyer is matched by its numeric ObjectBox id, not by a Firestore string.
     */
    fun findByBuyerId(buyerId: Long): List<Invoice> =
        box.query(Invoice_.objectBoxBuyerId.equal(buyerId)).build().find()

    fun getInvoices(): MutableList<Invoice> = box.all

}
