/*
 * Adds up the item quantities across an invoice and logs the total; an empty item list gives 0. It
 * also exposes a 10,000 ms timeout as a Java static field.
 */
package app.billing

import logging.Logger
import org.valdator.bangla.taka.converter.model.Invoice
import java.util.concurrent.TimeUnit

object InvoiceItemCounter {
    @JvmField
    val TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(10)

    // Sum of item quantities in the invoice
    fun countTotalItems(invoice: Invoice): Int {
        var total = 0
        for (item in invoice.invoiceItems) {
            total += item.quantity
        }
        Logger.debug("getTotalItems: %d", total)
        return total
    }
}
