/*
 * Converts between text amounts and whole cents, formats cents and percentages for display, maps
 * the currency preference to a lowercase code, and sums invoice items and payments. Invoice totals
 * combine getSubtotal with the integer percentage helpers in CurrencyConverter. The logging calls
 * only trace inputs and results.
 */
package app.billing

import android.content.Context
import android.text.TextUtils
import io.objectbox.relation.ToMany
import java.text.DecimalFormat
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.Payment

object AmountFormatter {

    private val decimalFormat = DecimalFormat("0.00")

    @JvmStatic
    fun parseCurrencyToCents(currencyStringValue: String): Long {
        Logger.verbose("getCurrencyAsLong: %s", currencyStringValue)
        var cents = 0L
        if (TextUtils.isEmpty(currencyStringValue)) {
            return cents
        }
        try {
            // Rounds to the nearest cent, so "12.345" gives 1235. Text that is not a number is
            // logged and leaves the result at 0, the same result as empty input.
            cents = Math.round(currencyStringValue.toDouble() * 100)
        } catch (e: NumberFormatException) {
            Logger.exceptionWithMessage(e, "getCurrencyAsLong")
        }
        return cents
    }

    @JvmStatic
    fun formatCentsAsDecimal(cents: Long): String {
        Logger.verbose("getCurrencyAsString: %d", cents)
        // Uses Float division with no fixed number of digits, so 150 gives "1.5" and 1234 gives
        // "12.34".
        return (cents / 100.0F).toString()
    }

    fun formatEmployeeSalary(i: Int, employee: Employee): String =
        formatCentsAsDecimal(i * (employee.salary * 100L / 2))

    fun formatCurrencyLocal(cents: Long): String {
        Logger.verbose("formatCurrencyAsLocalString: %d", cents)
        // The "0.00" pattern always keeps two decimals, so 150 gives "1.50"; the decimal separator
        // follows the default locale.
        return decimalFormat.format(cents / 100.0F)
    }

    fun formatLabeledPercent(label: String, value: Float) =
        String.format(
            "%s %s",
            label,
            DecimalFormat("###,###,###,##0.0").format(value) + "%"
        )

    fun getCurrencyCode(context: Context): String {
        // Any preference value that matches none of the five resources, including a missing one,
        // falls back to "usd".
        return when (AppPreferences.getCurrency(context)) {
            context.getString(R.string.pref_item_bdt) -> "bdt"
            context.getString(R.string.pref_item_sar) -> "sar"
            context.getString(R.string.pref_item_euro) -> "eur"
            context.getString(R.string.pref_item_rupiah) -> "idr"
            context.getString(R.string.pref_item_brl) -> "brl"
            else -> "usd"
        }
    }

    fun getSubtotal(invoice: Invoice): Long {
        var subtotal = 0L
        for (item in invoice.invoiceItems) {
            subtotal += item.totalPrice
        }
        Logger.debug("getSubtotalPrice: %d", subtotal)
        return subtotal
    }

    fun getTotalPaid(payments: ToMany<Payment>): Long {
        return if (payments.isEmpty()) {
            Logger.debug("getTotalPaymentAsLong: 0L")
            0L
        } else {
            var total = 0L
            for (payment in payments) {
                total += payment.amount
            }
            Logger.verbose("getTotalPaymentAsLong: %d", total)
            total
        }
    }

    fun getInvoiceTotal(invoice: Invoice): Long {
        val subtotal = getSubtotal(invoice)
        // The discount comes off the subtotal, then VAT is charged on the discounted amount. For
        // example, subtotal 10000 with discount rate 1000 and VAT rate 1500 gives 10000 - 1000 +
        // 1350 = 10350.
        val total = subtotal - CurrencyConverter.applyPercentage(subtotal, invoice.discountRate) +
                CurrencyConverter.applyVatAfterDiscount(subtotal, invoice.discountRate, invoice.vatRate)
        Logger.debug("getTotalPrice: %d", total)
        return total
    }
}
