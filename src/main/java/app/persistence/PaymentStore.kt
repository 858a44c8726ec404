/*
 * Persists Payment entities in ObjectBox and finds them by their own Firestore ID, or by the
 * Firestore ID of the payable or receivable they belong to. Those links are string fields, so the
 * find methods match on strings rather than on relations.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Payment_

object PaymentStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Payment::class.java)
    fun save(payment: Payment) {
        box.put(payment)
    }

    /**
     * saveAll and removeAll hand the whole list to a single put or remove call instead of looping.
     */
    fun saveAll(payments: List<Payment>) {
        box.put(payments)
    }

    fun removeAll(payments: List<Payment>) {
        box.remove(payments)
    }

    fun update(payment: Payment) {
        box.put(payment)
    }

    fun remove(id: Long) {
        box.remove(id)
    }

    fun getByFirestoreId(firestoreID: String): Payment? =
        box.query(Payment_.firestoreId.equal(firestoreID)).build().findFirst()

    fun findByPayableId(payableFirestoreID: String): List<Payment> =
        box.query(Payment_.payableId.equal(payableFirestoreID)).build().find()

    /**
     * Returns a mutable list, unlike findByPayableId, although both run the same kind of equality
     * query.
     */
    fun findByReceivableId(receivableFirestoreID: String): MutableList<Payment> =
        box.query(Payment_.receivableId.equal(receivableFirestoreID)).build().find()

}
