/*
 * Forwards search-box text to BuyerListFragment.filterBuyers on each edit and on submit, returning
 * its result as the SearchView's handled flag.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class BuyerSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final BuyerListFragment buyerListFragment;

    BuyerSearchListener(MenuItem menuItem, BuyerListFragment fragment) {
        this.menuItem = menuItem;
        this.buyerListFragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.debug("Search query: %s", newText);
        return buyerListFragment.filterBuyers(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // If this SearchView is the item's action view, collapsing can clear its text and fire
        // onQueryTextChange with an empty string. That is why filterBuyers runs again with the
        // submitted query last.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(buyerListFragment.getActivity(), buyerListFragment.getView());
        return buyerListFragment.filterBuyers(query);
    }
}
