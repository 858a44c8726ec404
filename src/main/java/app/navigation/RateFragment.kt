/*
 * Shows a list of exchange rates and refreshes it when an ExchangeRateUpdatedEvent arrives on the
 * default EventBus. The host context must implement ExchangeRateCallback. onAttach stores that
 * callback and onCreateView passes it into the ExchangeRateAdapter, so attach must come before
 * view creation. Events are received only between onStart and onStop, by which time the view and
 * adapter already exist.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ExchangeRateAdapter
import app.billing.UiUtils
import app.ui.binding.RateListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.valdator.bangla.taka.converter.activity.R
import logging.Logger
import events.ExchangeRateUpdatedEvent

class RateFragment: Fragment() {

    private var listener: ExchangeRateCallback? = null
    private lateinit var binding: RateListBinding
    private var adapter: ExchangeRateAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ExchangeRateCallback) {
            listener = context
        } else {
            // Failing here makes a host without the callback crash at attach time, rather than
            // leaving the adapter with a null listener.
            throw RuntimeException(context.toString()
                    + " must implement RateListFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_rate, container, false)
        binding.lifecycleOwner = this
        // The loading layout is shown and then hidden again within this same synchronous call, so
        // it is already gone when the view is returned.
        binding.loadingLayout.visibility = View.VISIBLE

        val ctx = requireContext()
        adapter = ExchangeRateAdapter(ctx,
                listener)
        binding.rateList.layoutManager = LinearLayoutManager(binding.rateList.context)
        binding.rateList.adapter = adapter

        binding.loadingLayout.visibility = View.GONE
        ViewCompat.setNestedScrollingEnabled(binding.rateList, true)

        return binding.root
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
    fun onMessageEvent(eventExchangeRateUpdated: ExchangeRateUpdatedEvent) {
        Logger.log("onMessageEvent %s", "eventExchangeRateUpdated")
        // The adapter is null-checked, but once onStart has run the view has been created, so the
        // reload normally happens; afterwards the keyboard is hidden using the rate list view.
        adapter?.reloadRates()
        UiUtils.hideKeyboard(requireActivity(), binding.rateList)
    }

    companion object {
        fun newInstance(): RateFragment = RateFragment()
    }
}
