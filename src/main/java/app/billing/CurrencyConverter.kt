/*
 * Holds the supported currency codes and their country names as two index-aligned lists of 22
 * entries, and caches flag bitmaps in the same order. It also does the integer cent and percentage
 * arithmetic used for invoices, along with amount parsing and formatting.
 */
package app.billing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import logging.Logger
import org.valdator.bangla.taka.converter.model.ExchangeRate

object CurrencyConverter {

    private val CURRENCY_CODES: List<String> = listOf(
        "BDT", "USD", "GBP", "CNY", "AED", "EUR", "SAR", "MYR", "BHD",
        "KWD", "SGD", "SEK", "NOK", "AUD", "CAD", "INR",
        "QAR", "JPY", "THB", "PKR", "OMR", "MAD"
    )

    private val COUNTRY_NAMES: List<String> = listOf(
        "Bangladesh", "USA", "UK", "China", "UAE", "EU", "KSA", "Malaysia",
        "Bahrain", "Kuwait", "Singapore", "Sweden", "Norway", "Australia",
        "Canada", "India", "Qatar", "Japan", "Thailand", "Pakistan",
        "Oman", "Morocco"
    )

    private val flagCache: MutableList<Bitmap> = mutableListOf()

    fun getCurrencyCodes(): List<String> = CURRENCY_CODES
    fun getCountryNames(): List<String> = COUNTRY_NAMES

    fun formatAmount(value: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        // DecimalFormat applies only the last grouping interval, so digits are grouped in threes:
        // 1234567.891 becomes "1,234,567.89" and 5.0 becomes "5".
        val formatter = DecimalFormat("#,##,##,###.##", symbols)
        return formatter.format(value)
    }

    @JvmStatic
    fun loadFlagBitmaps(ctx: Context): List<Bitmap> = flagCache.ifEmpty {
        // Flag drawables are named ic_flag_0 to ic_flag_21
        for (i in 0 until 22) {
            val id = ctx.resources.getIdentifier(
                "org.valdator.bangla.taka.converter.activity:drawable/ic_flag_$i", null, null
            )
            val bmp = BitmapFactory.decodeResource(ctx.resources, id)
            flagCache.add(bmp)
        }
        flagCache
    }

    /**
     * Rates are in hundredths of a percent and integer division truncates: 10000 cents at rate
     * 1000 gives 1000, which is 10%.
     */
    fun applyPercentage(amountCents: Long, percent: Long): Long = amountCents * percent / 10000

    fun getEffectiveRate(exchangeRate: ExchangeRate): Long = if (exchangeRate.useUserRate) exchangeRate.userRate else exchangeRate.rate

    fun applyVatAfterDiscount(subtotal: Long, discountRate: Long, vatRate: Long): Long =
        (subtotal - applyPercentage(subtotal, discountRate)) * vatRate / 10000

    fun parseAmountToCents(amountText: String): Long =
        try {
            // Truncates rather than rounds, so "1,234.567" gives 123456. Empty or non-numeric text
            // is logged and returns 0.
            amountText.replace(",", "").toDouble().toBigDecimal().movePointRight(2).setScale(0, RoundingMode.DOWN).toLong()
        } catch (e: NumberFormatException) {
            Logger.exception(e)
            0L
        }

    fun formatCentsAsString(cents: Long): String = (cents / 100.0).toString()

    fun centsToAmount(cents: Long): Double = cents / 100.0
}
