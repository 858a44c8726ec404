/*
 * Passes search text to EmployeeListFragment.applyFilter on every edit and on submit. The filter's
 * return value tells the SearchView whether the query was handled.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

public final class EmployeeSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final EmployeeListFragment employeeListFragment;

    EmployeeSearchListener(MenuItem menuItem, EmployeeListFragment employeeListFragment) {
        this.menuItem = menuItem;
        this.employeeListFragment = employeeListFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.debug("Search query: %s", newText);
        return employeeListFragment.applyFilter(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapsing first can reset the query text, so applyFilter is called again with the
        // submitted query. requireActivity throws if the fragment is no longer attached.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(employeeListFragment.requireActivity(), employeeListFragment.getView());
        return employeeListFragment.applyFilter(query);
    }
}
