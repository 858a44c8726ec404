/*
 * Saves Product entities in ObjectBox and looks them up by SKU; save and update both call put,
 * which inserts or overwrites by id.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Product
import org.valdator.bangla.taka.converter.model.Product_

object ProductStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Product::class.java)

    fun save(product: Product) {
        box.put(product)
    }

    /**
     * Returns null when no product has this SKU.
     */
    fun getBySku(sku: String): Product? =
        box.query(Product_.sku.equal(sku)).build().findFirst()

    fun update(product: Product) {
        box.put(product)
    }

}
