/*
 * Shows payable totals and a creditor list, with a spinner that picks the time window.
 * onCreateView binds the layout, gets the view model and calls loadData, which fills the totals
 * and the list from the view model. PayableDurationListener and PayablesChangedEvent both call
 * loadData again later. EventBus delivers events only between onStart and onStop.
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
import adapters.PayableOverviewAdapter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils
import app.billing.AmountFormatter
import app.ui.binding.OverviewBaseBinding
import app.viewmodel.PayableOverviewViewModel
import events.PayablesChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.valdator.bangla.taka.converter.activity.R
import logging.Logger

class PayableOverviewFragment : Fragment() {
  private lateinit var binding: OverviewBaseBinding
  internal lateinit var viewModel: PayableOverviewViewModel

  /**
   * Needs binding and viewModel, so it may only run after onCreateView. Each call replaces the
   * list's layout manager and adapter with new ones.
   */
  internal fun loadData() {
    Logger.debug("loadData")
    val sym = AppPreferences.getCurrencySymbol(this.requireContext())

    binding.totalAmountText.text = getString(R.string.price_only, viewModel.totalAmount(), sym)

    val amountPending = viewModel.pendingAmount()
    // The pending amount is in cents and is formatted as a decimal, while the total is shown
    // exactly as the view model returns it.
    binding.amountPendingText.text = getString(R.string.price_only, AmountFormatter.formatCentsAsDecimal(amountPending), sym)

    //Change the text color for pending payables
    if (amountPending > 0) {
      binding.amountPendingText.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.red
        )
      )
    } else {
      // Zero or negative pending amounts show in black.
      binding.amountPendingText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    with(binding.debtorList) {
      layoutManager = LinearLayoutManager(context)
      adapter = PayableOverviewAdapter(
        requireActivity(),
        viewModel.payables()
      )
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Needed so that onCreateOptionsMenu is called, where UiUtils hides the menu items.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    UiUtils.hideMenuItems(menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_overview, container, false)
    binding.lifecycleOwner = this

    // Scoped to this fragment, so it survives configuration changes, and the duration listener
    // reaches it through this fragment.
    viewModel = ViewModelProvider(this).get(PayableOverviewViewModel::class.java)

    // Setup the duration spinner
    val adapter = ArrayAdapter.createFromResource(
      requireContext(), R.array.durations,
      android.R.layout.simple_spinner_item
    ).also { ad ->
      ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
    binding.durationSpinner.adapter = adapter
    // Starts on the first duration without animating, and the listener is attached only after
    // this.
    binding.durationSpinner.setSelection(0, false)
    binding.durationSpinner.onItemSelectedListener = PayableDurationListener(this)
    //Set the text labels to different default values
    binding.amountText.text = getString(R.string.total_credit)
    binding.unpaidText.text = getString(R.string.total_unpaid_credit)
    binding.top5Text.text = getString(R.string.top_creditors)
    loadData()
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    AnalyticsLogger.logScreenView("PayableOverviewFragment", this::class.java.simpleName)
  }

  override fun onStart() {
    super.onStart()
    // Registering here and unregistering in onStop limits event-driven reloads to while the
    // fragment is started.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  @Subscribe
  fun onMessageEvent(eventPayablesChanged: PayablesChangedEvent) {
    // With EventBus's default mode this runs on the posting thread, and loadData updates views.
    loadData()
  }
}
