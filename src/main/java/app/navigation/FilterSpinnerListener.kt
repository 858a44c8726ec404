/*
 * Handles spinner selections for a ConverterFragment. Each selection hides the soft keyboard from
 * the fragment's search input and then triggers a conversion through ConverterFragment's static
 * helpers. Clearing the selection does nothing.
 */
package app.navigation

import android.view.View
import android.widget.AdapterView
import app.billing.UiUtils

class FilterSpinnerListener(private val fragment: ConverterFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Hide keyboard
        UiUtils.hideKeyboard(
            fragment.requireActivity(),
            ConverterFragment.getBinding(fragment).searchInput
        )


        ConverterFragment.triggerConvert(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Not used
    }
}
