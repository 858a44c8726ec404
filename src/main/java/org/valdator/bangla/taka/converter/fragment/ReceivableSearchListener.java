/*
 * Passes search text to ReceivableListFragment.filterList while typing and on submit, returning
 * the filter's result as the handled flag.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class ReceivableSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final ReceivableListFragment receivableListFragment;

    ReceivableSearchListener(MenuItem menuItem, ReceivableListFragment fragment) {
        this.menuItem = menuItem;
        this.receivableListFragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.info("Search query: %s", newText);
        return receivableListFragment.filterList(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapsing can reset the SearchView text, so filterList runs once more after it with the
        // submitted query. requireActivity throws if the fragment is detached.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(receivableListFragment.requireActivity(), receivableListFragment.getView());
        return receivableListFragment.filterList(query);
    }
}
