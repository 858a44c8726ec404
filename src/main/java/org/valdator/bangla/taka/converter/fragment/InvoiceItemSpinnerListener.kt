/*
 * Recomputes the invoice item total when a spinner item is selected, using the same calculation as
 * the quantity watcher. Position i indexes viewModel.inventories, so a unit price of 200 and a
 * quantity of 4 show 800.
 */
package org.valdator.bangla.taka.converter.fragment

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import app.ui.binding.InvoiceItemFormBinding
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AmountFormatter
import app.billing.AppPreferences

class InvoiceItemSpinnerListener internal constructor(private val fragment: InvoiceItemFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        val binding: InvoiceItemFormBinding = fragment.binding
        var price: Long = 0
        if (!TextUtils.isEmpty(binding.inputField.text) && !fragment.viewModel.inventories.isEmpty()) {
            price = fragment.viewModel.inventories[i]!!.unitPrice
            // toInt throws NumberFormatException when the text is not a whole number within Int
            // range.
            price *= binding.inputField.text.toString().toInt().toLong()
        }
        binding.totalText.text = fragment.getString(R.string.total_price, AmountFormatter.formatCurrencyLocal(price),
                AppPreferences.getCurrencySymbol(fragment.requireContext()))
    }

    /**
     * Clearing the selection leaves the shown total unchanged.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
