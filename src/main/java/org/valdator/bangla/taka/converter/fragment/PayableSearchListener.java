/*
 * Routes search text through the static PayableListFragment.onSearchQueryChanged on each edit and
 * on submit, logging changes at info level.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class PayableSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final PayableListFragment payableListFragment;

    PayableSearchListener(MenuItem menuItem, PayableListFragment fragment) {
        this.menuItem = menuItem;
        this.payableListFragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.info("Search query: %s", newText);
        return PayableListFragment.onSearchQueryChanged(payableListFragment, newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // After the item collapses and the keyboard is hidden, the submitted query is passed once
        // more. The list then ends on that query even if collapsing cleared the text.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(payableListFragment.Q1(), payableListFragment.n0());
        return PayableListFragment.onSearchQueryChanged(payableListFragment, query);
    }
}
