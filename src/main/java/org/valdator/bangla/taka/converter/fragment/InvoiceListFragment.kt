/*
 * Shows the invoice list in a RecyclerView and handles its search action and add button. The host
 * activity is taken as an InvoiceListListener in onAttach and passed to the adapter and the add
 * button. The search listeners in this package call filterInvoices, which hands the query to the
 * adapter's filter. The listener reference is cleared again in onDetach.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.SearchableInvoiceAdapter as InvoiceListAdapter
import app.persistence.AnalyticsReporter
import app.ui.binding.InvoiceListBaseBinding
import logging.Logger
import app.navigation.InvoiceListListener
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AnalyticsLogger
import app.billing.UiUtils

class InvoiceListFragment : Fragment() {

    // Also read by the search listeners of this package
    internal lateinit var binding: InvoiceListBaseBinding
    private var listener : InvoiceListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the host does not implement the interface, the ClassCastException is logged and
            // listener stays null, so the adapter receives null and the add button does nothing.
            listener = context as InvoiceListListener?
        } catch (e: ClassCastException) {
            Logger.exception(e, "Activity should implement InvoiceListListener")
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_invoice_list, menu)
        UiUtils.hideMenuItems(menu)

        val menuItem = menu.findItem(R.id.action_search_invoice)

        // With no action view, the search item gets neither a query listener nor a collapse
        // listener.
        val searchView = menuItem.actionView
        if (searchView != null) {
            val search = searchView as SearchView
            search.queryHint = getString(R.string.search_invoice)
            search.setOnQueryTextListener(InvoiceSearchListener(menuItem, this))

            // Setting isIconified to false shows the search field expanded instead of as an icon.
            search.isIconified = false
            search.isFocusable = true
            search.requestFocusFromTouch()

            menuItem.setOnActionExpandListener(InvoiceSearchCollapseListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_invoice_list, container, false)
        binding.lifecycleOwner = this

        val recyclerView = binding.invoiceList
        val context = recyclerView.context

        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps the listener value from onAttach, so onDetach clearing the field does
        // not reach it.
        recyclerView.adapter = InvoiceListAdapter(requireActivity(), listener)

        binding.addInvoiceButton.setOnClickListener { onFabClicked(it) }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.title_invoices))

        AnalyticsLogger.logScreenView(
            "InvoiceListFragment",
            InvoiceListFragment::class.java.simpleName)

        // The invoice counts are updated each time the screen is shown again, not only on first
        // creation.
        AnalyticsReporter.updateInvoiceCounts()
    }

    private fun onFabClicked(view: View) {
        UiUtils.hideKeyboard(activity, binding.root)
        listener?.onAddInvoiceClicked()
    }

    /**
     * This needs onCreateView to have run, because binding is lateinit and the adapter is cast
     * back to InvoiceListAdapter. A null or empty query becomes filter(""). It always returns
     * true, reporting the query as handled.
     */
    fun filterInvoices(query: String?): Boolean {

        if (TextUtils.isEmpty(query)) {
            (binding.invoiceList.adapter as InvoiceListAdapter).filter("")
        } else {
            (binding.invoiceList.adapter as InvoiceListAdapter).filter(query!!)
        }

        return true
    }
}
