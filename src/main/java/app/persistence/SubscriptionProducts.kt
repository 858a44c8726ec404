/*
 * Keeps the stored prices of three subscription products, each identified by a fixed SKU, in line
 * with the prices passed in. Each getter returns the stored product, or a new unsaved one with
 * only the SKU set. Each update method uses that product's id to decide between saving the
 * incoming product whole and changing only the price of the stored one.
 */
package app.persistence

import app.billing.DateUtils
import org.valdator.bangla.taka.converter.model.Product

object SubscriptionProducts {
    fun getProProduct(): Product = ProductStore.getBySku("bookkeeper.pro") ?: Product(sku = "bookkeeper.pro")

    fun updateProPrice(product: Product) {
        val p = getProProduct()
        // Id 0 means getProProduct built a fresh product, so nothing is stored yet and the
        // incoming product is saved whole, whatever its SKU.
        if (p.id == 0L) {
            ProductStore.save(product)
            return
        }

        // Only a changed price is written, with lastEditDate set to now; an equal price causes no
        // write.
        if (p.price != product.price) {
            p.price = product.price
            p.lastEditDate = DateUtils.currentTimeMillis()
            ProductStore.update(p)
        }
    }

    fun getEnterpriseProduct(): Product = ProductStore.getBySku("bookkeeper.enterprise") ?: Product(sku = "bookkeeper.enterprise")

    fun updateEnterprisePrice(product: Product) {
        val p = getEnterpriseProduct()
        // Follows the same flow as updateProPrice, for the enterprise SKU.
        if (p.id == 0L) {
            ProductStore.save(product)
            return
        }

        if (p.price != product.price) {
            p.price = product.price
            p.lastEditDate = DateUtils.currentTimeMillis()
            ProductStore.update(p)
        }
    }

    fun getAdFreeProduct(): Product  = ProductStore.getBySku("bookkeeper.adfree") ?: Product(sku = "bookkeeper.adfree")

    fun updateAdFreePrice(product: Product) {
        val p = getAdFreeProduct()
        // Follows the same flow as updateProPrice, for the ad-free SKU.
        if (p.id == 0L) {
            ProductStore.save(product)
            return
        }

        if (p.price != product.price) {
            p.price = product.price
            p.lastEditDate = DateUtils.currentTimeMillis()
            ProductStore.update(p)
        }
    }
}
