/*
 * Sends search text to InventoryListFragment.applyFilter, logging each change at info level, both
 * while typing and on submit.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class InventorySearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final InventoryListFragment inventoryListFragment;

    InventorySearchListener(MenuItem menuItem, InventoryListFragment inventoryListFragment) {
        this.menuItem = menuItem;
        this.inventoryListFragment = inventoryListFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.info("Search query: %s", newText);
        return inventoryListFragment.applyFilter(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting closes the search item and hides the keyboard before the final filter. The
        // list therefore ends filtered by the submitted query even if collapsing reset the text.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(inventoryListFragment.requireActivity(), inventoryListFragment.getView());
        return inventoryListFragment.applyFilter(query);
    }
}
