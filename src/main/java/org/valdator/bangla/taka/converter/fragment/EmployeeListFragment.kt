/*
 * Lists employees in a RecyclerView, with a search action in the options menu and a button for
 * adding an employee. The host activity must implement EmployeeSelectionListener; that listener is
 * captured in onAttach, given to the list adapter and told when the add button is pressed. Search
 * text reaches applyFilter through EmployeeSearchListener, which is built with this fragment.
 * onResume sets the title, logs a screen view and refreshes the employee count.
 */
package org.valdator.bangla.taka.converter.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import adapters.EmployeeAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AnalyticsLogger
import app.billing.UiUtils
import app.navigation.EmployeeSelectionListener
import app.persistence.AnalyticsReporter
import app.ui.binding.EmployeeListBinding
import org.valdator.bangla.taka.converter.activity.R

class EmployeeListFragment : Fragment() {
    /**
     * Assigned in onCreateView. Both applyFilter and the add handler read it, so they may only run
     * once the view exists.
     */
    internal lateinit var binding: EmployeeListBinding

    /**
     * Set in onAttach and cleared in onDetach. After detach, an add click calls nothing.
     */
    private var listener: EmployeeSelectionListener? = null

    /**
     * Logs the click and hides the keyboard before handing the add request to the host.
     */
    private val onAddClicked: (View) -> Unit = {
        AnalyticsLogger.logEvent("employee_add_clicked")
        val activity = this.activity
        UiUtils.hideKeyboard(activity, binding.root)

        listener?.onAddEmployee()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stops attachment at once if the host cannot receive selection and add callbacks.
        if (context !is EmployeeSelectionListener) {
            throw RuntimeException("$context must implement EmployeeListListener")
        }

        this.listener = context
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_employee_list, menu)
        UiUtils.hideMenuItems(menu)

        val item = menu.findItem(R.id.action_search_employee)
        if (item != null) {
            if (item.actionView != null) {
                val mSearchView = item.actionView as SearchView
                mSearchView.queryHint = getString(R.string.search_employee)
                mSearchView.setOnQueryTextListener(EmployeeSearchListener(item, this))

                // Opens the search field expanded and focused as soon as the menu is built.
                mSearchView.isIconified = false
                mSearchView.isFocusable = true
                mSearchView.requestFocusFromTouch()
            }
            // The collapse listener is set even when the item has no action view.
            item.setOnActionExpandListener(EmployeeSearchCollapseListener(this))
        }
    }

    /**
     * Null and empty text both become "" before reaching the adapter; for example,
     * applyFilter(null) calls filter(""). It always returns true.
     */
    fun applyFilter(text: String?): Boolean {
        if (!TextUtils.isEmpty(text)) {
            (binding.employeeList.adapter as EmployeeAdapter).filter(text!!)
        } else {
            (binding.employeeList.adapter as EmployeeAdapter).filter("")
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_employee_list, container, false)

        with (binding.employeeList) {
            layoutManager = LinearLayoutManager(context)
            // Runs after onAttach, so the adapter gets the host listener that is current at view
            // creation.
            adapter = EmployeeAdapter(listener)
        }

        binding.fabAddEmployee.setOnClickListener { onAddClicked(it) }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Set title
        val activity: Activity? = this.activity
        if (activity != null) {
            activity.setTitle(getString(R.string.title_employees))
        }

        val simpleName = EmployeeListFragment::class.java.simpleName
        // Logs a fixed screen name together with the class's simple name.
        AnalyticsLogger.logScreenView("EmployeeListFragment", simpleName)

        AnalyticsReporter.updateEmployeeCount()
    }
}
