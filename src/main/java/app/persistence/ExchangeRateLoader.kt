/*
 * Supplies the exchange-rate table and rebuilds it from a fixed list whenever the stored row count
 * is not the expected size. getExchangeRates checks the count in ExchangeRateBox, and when it
 * differs it wipes the box and saves the defaults from createDefaultExchangeRates. After that it
 * returns whatever is stored.
 */
package app.persistence

import logging.Logger
import org.valdator.bangla.taka.converter.model.ExchangeRate

object ExchangeRateLoader {
    fun saveDefaultExchangeRates() {
        // Clearing first stops the defaults from being added next to old rows, which would push
        // the count past 22 again.
        ExchangeRateBox.removeAllExchangeRates()
        val exchangeRates = createDefaultExchangeRates()
        ExchangeRateBox.putExchangeRates(exchangeRates)
    }

    // Rates are stored in hundredths of a taka per unit of the currency.
    fun createDefaultExchangeRates(): MutableList<ExchangeRate> {
        // The last argument runs from 0 to 21, which gives 22 entries; this total must match
        // expectedCount in getExchangeRates.
        val rates = ArrayList<ExchangeRate>()
        rates.add(ExchangeRate(0, 100L, "BDT", 0))
        rates.add(ExchangeRate(0, 8480L, "USD", 1))
        rates.add(ExchangeRate(0, 11071L, "GBP", 2))
        rates.add(ExchangeRate(0, 1225L, "CNY", 3))
        rates.add(ExchangeRate(0, 2309L, "AED", 4))
        rates.add(ExchangeRate(0, 9431L, "EUR", 5))
        rates.add(ExchangeRate(0, 2260L, "SAR", 6))
        rates.add(ExchangeRate(0, 2080L, "MYR", 7))
        rates.add(ExchangeRate(0, 22494L, "BHD", 8))
        rates.add(ExchangeRate(0, 27896L, "KWD", 9))
        rates.add(ExchangeRate(0, 6290L, "SGD", 10))
        rates.add(ExchangeRate(0, 892L, "SEK", 11))
        rates.add(ExchangeRate(0, 954L, "NOK", 12))
        rates.add(ExchangeRate(0, 5859L, "AUD", 13))
        rates.add(ExchangeRate(0, 6492L, "CAD", 14))
        rates.add(ExchangeRate(0, 119L, "INR", 15))
        rates.add(ExchangeRate(0, 2329L, "QAR", 16))
        rates.add(ExchangeRate(0, 77L, "JPY", 17))
        rates.add(ExchangeRate(0, 281L, "THB", 18))
        rates.add(ExchangeRate(0, 55L, "PKR", 19))
        rates.add(ExchangeRate(0, 22027L, "OMR", 20))
        rates.add(ExchangeRate(0, 885L, "MAD", 21))
        Logger.info("Loaded %d exchange rates....", rates.size)
        return rates
    }

    fun getExchangeRates(): List<ExchangeRate> {
        val count = ExchangeRateBox.countExchangeRates()
        // If this number and the list above disagree, every call would wipe the stored rates and
        // rewrite them.
        val expectedCount: Long = 22
        // Any count other than 22 causes a reset, including 0, or 23 rows after a duplicate write,
        // and this discards any rates stored in the box.
        if (count == 0L || count != expectedCount) {
            saveDefaultExchangeRates()
            return ExchangeRateBox.getAllExchangeRates()
        }
        return ExchangeRateBox.getAllExchangeRates()
    }
}
