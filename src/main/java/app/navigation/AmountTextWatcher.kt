/*
 * Listens to a text field's change events and ignores the before and during callbacks. It acts
 * only after each edit is applied.
 */
package app.navigation

import android.text.Editable
import android.text.TextWatcher

/**
 * Reruns the conversion whenever the amount text changes.
 */
class AmountTextWatcher(private val fragment: ConverterFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Fires after every change, one keystroke at a time, including programmatic text updates.
        ConverterFragment.triggerConvert(fragment)
    }
}
