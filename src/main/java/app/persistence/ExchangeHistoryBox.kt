/*
 * Stores ExchangeHistory entries in ObjectBox and lets callers add one, delete a batch or read
 * them all.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.ExchangeHistory

object ExchangeHistoryBox {
    private val box: Box<ExchangeHistory> get() = BoxStoreHolder.getBoxStore().boxFor(
        ExchangeHistory::class.java
    )

    fun putExchangeHistory(exchangeHistory: ExchangeHistory) {
        box.put(exchangeHistory)
    }

    fun removeExchangeHistories(exchangeHistories: List<ExchangeHistory>) {
        // Removes the listed entities by their ids in one call.
        box.remove(exchangeHistories)
    }

    fun getAllExchangeHistories(): List<ExchangeHistory> {
        return box.all
    }
}
