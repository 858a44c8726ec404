/*
 * Wraps the ObjectBox box of Inventory entities with insert, update, delete, count and lookup
 * calls. The getter runs on every access, so each call fetches the box from BoxStoreHolder instead
 * of holding one.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.Inventory_

object InventoryStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Inventory::class.java)

    fun insert(inventory: Inventory): Long = box.put(inventory)

    fun put(inventory: Inventory) {
        box.put(inventory)
    }

    fun remove(id: Long) {
        box.remove(id)
    }

    fun getAll(): MutableList<Inventory> = box.all

    fun count() = box.count()

    fun isEmpty() = box.isEmpty
    /**
     * Returns the first match, or null when no inventory has this Firestore ID.
     */
    fun getByFirestoreId(firestoreID: String): Inventory? =
        box.query(Inventory_.firestoreId.equal(firestoreID)).build().findFirst()
    fun getByName(name: String): Inventory? =
        box.query(Inventory_.name.equal(name)).build().findFirst()

}
