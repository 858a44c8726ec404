/*
 * Lists buyers in a RecyclerView through BuyerAdapter and forwards adds and item actions to the
 * host, which must implement BuyerCallback. The menu's search item gets a BuyerSearchListener and
 * a BuyerActionExpandListener, both given this fragment. filterBuyers is the public entry point
 * that feeds a query into the adapter's filter. The listener is set in onAttach and cleared in
 * onDetach, and the adapter receives it once, when the view is created.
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
import adapters.BuyerAdapter as BuyerListAdapter
import app.billing.AnalyticsLogger
import app.billing.UiUtils
import app.navigation.BuyerCallback
import app.persistence.AnalyticsReporter
import app.ui.binding.BuyerListBaseBinding
import org.valdator.bangla.taka.converter.activity.R

class BuyerListFragment : Fragment() {

    // Also read by the search listeners of this package
    internal lateinit var binding: BuyerListBaseBinding
    private var listener: BuyerCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails unless the host implements BuyerCallback. The message names
        // BuyerListListener.
        if (context !is BuyerCallback) {
            throw RuntimeException(
                "$context must implement BuyerListListener"
            )
        } else {
            listener = context
        }
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.frag_buyer_list, menu)
        UiUtils.hideMenuItems(menu)
        // Set up the SearchView of the search item
        val searchItem = menu.findItem(R.id.action_search_buyer)
        // The search item or its action view may be missing after hideMenuItems, so each is
        // checked before use.
        if (searchItem != null) {
            if (searchItem.getActionView() != null) {
                val searchView =
                    searchItem.getActionView() as SearchView
                searchView.queryHint = getString(R.string.search_buyer)
                searchView.setOnQueryTextListener(BuyerSearchListener(searchItem, this))
                // Expanding the SearchView and requesting focus opens it ready for typing.
                searchView.isIconified = false
                searchView.isFocusable = true
                searchView.requestFocusFromTouch()
            }
            // The expand listener is attached even when the item has no action view.
            searchItem.setOnActionExpandListener(BuyerActionExpandListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_buyer_list, container, false
        )
        binding.lifecycleOwner = this
        val recyclerView = binding.buyerList
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
            BuyerListAdapter(listener)
        binding.addBuyerButton.setOnClickListener {
            AnalyticsLogger.logEvent("add_buyer_clicked")
            UiUtils.hideKeyboard(activity, binding.root)
            listener?.onAddBuyer()
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.title_buyers))
        AnalyticsLogger.logScreenView(
            "BuyerListFragment",
            BuyerListFragment::class.java.simpleName
        )
        // The buyer count is reported on every resume.
        AnalyticsReporter.updateBuyerCount()
    }

    fun filterBuyers(query: String?): Boolean {
        // The adapter is asserted non-null, so calling this before onCreateView has bound a list
        // adapter throws.
        val adapter =
            binding.buyerList.adapter as BuyerListAdapter?
        if (!TextUtils.isEmpty(query)) {
            adapter!!.filter(query!!)
        } else {
            adapter!!.filter("")
        }
        return true
    }
}
