/*
 * Wraps the ObjectBox box for Buyer with counting, saving, removing and lookups by Firestore id.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Buyer_

object BuyerBox {
    private val box: Box<Buyer> get() = BoxStoreHolder.getBoxStore().boxFor(
        Buyer::class.java
    )

    fun countBuyers(): Long {
        return box.count()
    }

    /**
     * Returns the id ObjectBox uses for the buyer, which put assigns when the buyer had none.
     */
    fun putBuyer(buyer: Buyer): Long {
        return box.put(buyer)
    }

    fun removeBuyer(id: Long) {
        box.remove(id)
    }

    fun updateBuyer(buyer: Buyer) {
        box.put(buyer)
    }

    fun findBuyerByFirestoreId(firestoreID: String): Buyer? {
        // If several buyers share a Firestore id, findFirst returns only one of them.
        return box.query(Buyer_.firestoreId.equal(firestoreID)).build().findFirst()
    }

    val buyerNames: List<String>
        get() {
            // Pulls only the name property of every buyer rather than loading whole entities.
            val buyerNames = box.query().build().property(Buyer_.name).findStrings()
            return buyerNames.toList()
        }

    fun getAllBuyers(): List<Buyer> {
        return box.all
    }
}
