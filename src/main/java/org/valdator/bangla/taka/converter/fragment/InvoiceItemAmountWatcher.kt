/*
 * Recalculates the invoice item total whenever the quantity text changes. The unit price of the
 * inventory at the spinner's selected position is multiplied by the typed quantity, and the result
 * is shown in totalText with the preferred currency symbol. Only afterTextChanged does any work.
 * An empty field, an empty inventory list or no selection leaves the total at 0.
 */
package org.valdator.bangla.taka.converter.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.ui.binding.InvoiceItemFormBinding
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AmountFormatter
import app.billing.AppPreferences

class InvoiceItemAmountWatcher internal constructor(private val fragment: InvoiceItemFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val binding: InvoiceItemFormBinding = fragment.binding
        var price: Long = 0
        // The spinner position is used directly as the index into viewModel.inventories, and it is
        // -1 when nothing is selected.
        val selectedItem = binding.itemSpinner.selectedItemPosition
        if (!TextUtils.isEmpty(binding.inputField.text)
                && !fragment.viewModel.inventories.isEmpty()
                && selectedItem > -1) {
            price = fragment.viewModel.inventories[selectedItem]!!.unitPrice
            // Unit price times quantity, e.g. 150 × 3 = 450; text that does not parse as an Int counts as 0.
            price *= (binding.inputField.text.toString().toIntOrNull() ?: 0).toLong()
        }
        binding.totalText.text = fragment.getString(R.string.total_price, AmountFormatter.formatCurrencyLocal(price),
                AppPreferences.getCurrencySymbol(fragment.requireContext()))
    }
}
