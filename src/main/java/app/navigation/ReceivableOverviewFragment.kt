/*
 * Shows receivable totals from ReceivableOverviewViewModel: the total amount, the pending amount,
 * and a list of top debtors. loadData fills these views. It runs once in onCreateView and again
 * for each ReceivablesChangedEvent that arrives on the default EventBus between onStart and
 * onStop. The viewModel must be set before loadData runs, and loadData needs the binding. Both are
 * internal, so other code in the module can reach them. A duration spinner hands its selections to
 * a ReceivableDurationListener built with this fragment.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ReceivableAdapter
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils
import app.ui.binding.OverviewBaseBinding
import app.viewmodel.ReceivableOverviewViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.valdator.bangla.taka.converter.activity.R
import logging.Logger
import events.ReceivablesChangedEvent

class ReceivableOverviewFragment : Fragment() {

    private lateinit var binding: OverviewBaseBinding
    internal lateinit var viewModel: ReceivableOverviewViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Opts in to options menu callbacks so that onCreateOptionsMenu below is called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_overview, container, false)
        binding.lifecycleOwner = this

        // Scoped to this fragment, so the view model outlives configuration changes and is not
        // shared with other fragments.
        viewModel = ViewModelProvider(this).get(ReceivableOverviewViewModel::class.java)

        val adapter = ArrayAdapter.createFromResource(requireContext(),
                R.array.durations, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.durationSpinner.adapter = adapter
        // The first duration is preselected without animation before the selection listener is
        // attached.
        binding.durationSpinner.setSelection(0, false)
        binding.durationSpinner.onItemSelectedListener =
            ReceivableDurationListener(
                this
            )

        binding.amountText.text = getString(R.string.total_debt)
        binding.unpaidText.text = getString(R.string.total_unpaid)
        binding.top5Text.text = getString(R.string.top_debtors)

        loadData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val screenName = ReceivableOverviewFragment::class.java.simpleName
        // Logs the screen view on every resume, including returns from another screen, with the
        // class name and a fixed label.
        AnalyticsLogger.logScreenView("ReceivableOverviewFragment", screenName)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onMessageEvent(eventReceivablesChanged: ReceivablesChangedEvent) {
        loadData()
    }

    internal fun loadData() {
        Logger.log("loadData")

        val currencySymbol = AppPreferences.getCurrencySymbol(requireContext())
        val totalAmount = viewModel.getTotalAmount()
        // The total amount goes into the format string as returned, whereas the pending amount
        // below is first converted from cents by AmountFormatter.
        binding.totalAmountText.text = getString(R.string.price_only,
            totalAmount, currencySymbol)

        val pendingAmount = viewModel.getPendingAmount()
        binding.amountPendingText.text = getString(R.string.price_only,
            AmountFormatter.formatCentsAsDecimal(pendingAmount), currencySymbol)
        // Any positive pending amount, even 1 cent, turns the text red; zero or a negative amount
        // shows black.
        if (pendingAmount > 0) {
            binding.amountPendingText.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.red))
        } else {
            binding.amountPendingText.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.black))
        }

        // top 5 debtors
        binding.debtorList.layoutManager = LinearLayoutManager(binding.debtorList.context)
        // A new adapter is built on each load, so every reload replaces the whole list with the
        // view model's current top debtors.
        binding.debtorList.adapter = ReceivableAdapter(requireActivity(),
            viewModel.getTopDebtors())
    }

    companion object {
        fun newInstance(): ReceivableOverviewFragment = ReceivableOverviewFragment()
    }
}
