/*
 * Logs when a search menu item for InvoiceListFragment expands or collapses. Both callbacks return
 * true, which lets the action view expand or collapse.
 */
package org.valdator.bangla.taka.converter.fragment

import android.view.MenuItem
import logging.Logger
import app.billing.UiUtils

class InvoiceSearchCollapseListener internal constructor(
        private val fragment: InvoiceListFragment
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        Logger.log("onMenuItemActionExpand")
        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        Logger.log("onMenuItemActionCollapse")
        // requireActivity throws if the fragment is detached when collapse fires.
        UiUtils.hideKeyboard(fragment.requireActivity(), fragment.binding.rootLayout)
        return true
    }
}
