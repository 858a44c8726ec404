package app.persistence

/**
 * Removes what hangs off a buyer in the local store (its invoices and their items); the buyer
 * row itself is removed by the caller.
 */
object BuyerDeleter {

    fun delete(buyerId: Long) {
        val invoices = InvoiceStore.findByBuyerId(buyerId)
        invoices.forEach { InvoiceItemStore.removeAll(it.invoiceItems) }
        InvoiceStore.removeAll(invoices)
    }
}
