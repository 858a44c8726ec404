/*
 * Each change is logged at info level. A true result from filterInvoices tells the SearchView it
 * need not run its default action.
 */
package org.valdator.bangla.taka.converter.fragment;

import android.view.MenuItem;
import android.widget.SearchView;

import app.billing.UiUtils;

import logging.Logger;

/**
 * Filters the invoice list on every change and on submit. Both call the fragment's
 * filterInvoices.
 */
public final class InvoiceSearchListener implements SearchView.OnQueryTextListener {

    final MenuItem menuItem;
    final InvoiceListFragment invoiceListFragment;

    InvoiceSearchListener(MenuItem menuItem, InvoiceListFragment invoiceListFragment) {
        this.menuItem = menuItem;
        this.invoiceListFragment = invoiceListFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Logger.info("Search query: %s", newText);
        return invoiceListFragment.filterInvoices(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapsing the item and hiding the keyboard come before the last filterInvoices call.
        // The submitted query, not any text reset by the collapse, therefore decides the final
        // list.
        menuItem.collapseActionView();
        UiUtils.hideKeyboard(invoiceListFragment.requireActivity(), invoiceListFragment.getView());
        return invoiceListFragment.filterInvoices(query);
    }
}
