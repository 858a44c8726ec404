/*
 * Routes search text through the static PresenceListFragment.onSearchQueryChanged on each edit and
 * on submit, logging changes at debug level.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class PresenceSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final PresenceListFragment presenceListFragment;

    PresenceSearchListener(MenuItem menuItem, PresenceListFragment fragment) {
        this.menuItem = menuItem;
        this.presenceListFragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.debug("Search query: %s", newText);
        return PresenceListFragment.onSearchQueryChanged(presenceListFragment, newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The item collapses and the keyboard is hidden before the final call. The submitted query
        // is applied last even if collapsing fired a change with empty text.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(presenceListFragment.Q1(), presenceListFragment.n0());
        return PresenceListFragment.onSearchQueryChanged(presenceListFragment, query);
    }
}
