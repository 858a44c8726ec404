package org.valdator.bangla.taka.converter.fragment

import android.text.Editable
import android.text.TextWatcher

/**
 * Refreshes the VAT amount and the invoice total whenever the VAT rate changes.
 */
class VatWatcher internal constructor(private val fragment: InvoiceFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        fragment.refreshTotals(discount = false, subtotal = false)
    }
}
