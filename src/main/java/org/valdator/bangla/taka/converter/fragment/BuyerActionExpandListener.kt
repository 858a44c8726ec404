package org.valdator.bangla.taka.converter.fragment

import android.view.MenuItem
import app.billing.UiUtils

/**
 * Hides the soft keyboard when the buyer search closes; both expand and collapse go ahead.
 */
class BuyerActionExpandListener internal constructor(
        private val fragment: BuyerListFragment
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        UiUtils.hideKeyboard(fragment.requireActivity(), fragment.binding.rootLayout)
        return true
    }
}
