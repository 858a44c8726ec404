/*
 * Wraps the ObjectBox box for ExchangeRate; ExchangeRateLoader uses its count, bulk put and
 * removeAll to reset the rate table.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.ExchangeRate

object ExchangeRateBox {
    private val box: Box<ExchangeRate> get() = BoxStoreHolder.getBoxStore().boxFor(
        ExchangeRate::class.java
    )

    fun countExchangeRates(): Long {
        return box.count()
    }

    /**
     * Writes the whole list in one put call, unlike putExchangeRate below.
     */
    fun putExchangeRates(exchangeRate: List<ExchangeRate>) {
        box.put(exchangeRate)
    }

    fun removeAllExchangeRates() {
        box.removeAll()
    }

    fun putExchangeRate(exchangeRate: ExchangeRate) {
        box.put(exchangeRate)
    }

    fun getAllExchangeRates(): List<ExchangeRate> {
        return box.all
    }
}
