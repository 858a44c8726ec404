/*
 * ObjectBox entity for a product with its sku and its price, the price kept as a String.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import io.objectbox.annotation.Entity

@Entity
data class Product(
    var id: Long = 0,
    var sku: String = "",
    var price: String = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
