/*
 * Hosts the bookkeeping tabs in a ViewPager, together with a floating action menu for adding debit
 * or credit entries. onAttach takes the host as a ToggleListener, and the add buttons report their
 * choice through it, true for debit and false for credit. Between onStart and onStop the fragment
 * is subscribed on the default EventBus and has an extra page listener attached. Once layout is
 * done, the action menu's top margin is aligned to the toolbar shadow. The host can hide or show
 * the menu through the companion functions.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.billing.AnalyticsLogger
import events.DashboardFilterChangedEvent
import events.DashboardFilterUpdatedEvent
import logging.Logger
import app.navigation.BaseBookkeepingFragment
import app.navigation.BookkeepingPagerAdapter
import app.navigation.ToggleListener
import app.ui.binding.BookkeepingBaseBinding
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.valdator.bangla.taka.converter.activity.R

class BookkeepingPagerFragment : BaseBookkeepingFragment() {

    /**
     * Stays null if the context is not a ToggleListener; the add handlers then skip the callback
     * through the safe call.
     */
    private var listener: ToggleListener? = null
    private lateinit var binding: BookkeepingBaseBinding
    /**
     * Held in a field so the same instance added in onStart can be removed in onStop.
     */
    private val noOpPageChangeListener = NoOpPageChangeListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting a non-null context that lacks ToggleListener throws ClassCastException; it
            // is caught and logged, so attaching still goes on and the options menu is still
            // enabled.
            listener = context as ToggleListener?
        } catch (e: ClassCastException) {
            Logger.logError(e, "Activity should implement BookkeepingPagerFragmentListener")
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bookkeeping_pager, container, false)
        binding.lifecycleOwner = this
        // The pager adapter uses childFragmentManager, so the tab fragments are owned by this
        // fragment.
        val adapter = BookkeepingPagerAdapter(context, childFragmentManager)
        val viewPager: ViewPager = binding.viewPager
        viewPager.adapter = adapter
        // Added once per view creation, separately from the start/stop listener.
        viewPager.addOnPageChangeListener(PagerPageChangeListener(this))
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // The tabs take their titles and selection from the adapter through setupWithViewPager, so
        // the adapter has to be set first, as it is above.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.black))
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        binding.tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)
        binding.addDebitButton.setOnClickListener { v -> onAddDebitClicked(v) }
        binding.addCreditButton.setOnClickListener { v -> onAddCreditClicked(v) }
        // Posted so that it runs after the view is laid out and the shadow reports its position.
        binding.toolbarShadow.post { adjustFabMargin() }
        setupFabMenu()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(getString(R.string.title_menu_bookkeeping))
    }

    override fun onStart() {
        super.onStart()
        // Registration with register here is paired with unregister in onStop, so the @Subscribe
        // handlers are registered only while the fragment is started.
        EventBus.getDefault().register(this)
        binding.viewPager.addOnPageChangeListener(noOpPageChangeListener)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        binding.viewPager.removeOnPageChangeListener(noOpPageChangeListener)
    }

    @Subscribe
    fun onMessageEvent(event: DashboardFilterUpdatedEvent) {
    }

    @Subscribe
    fun onMessageEvent(event: DashboardFilterChangedEvent?) {
        Logger.logDebug("EventDashboardFilterTimeIntervalChanged")
    }

    private fun setupFabMenu() {
        binding.rightActionMenu.setClosedOnTouchOutside(true)
        // The lambda passes this fragment explicitly to onFabMenuToggled, which reads the binding
        // through that reference.
        binding.rightActionMenu.setOnMenuToggleListener { toggled: Boolean -> onFabMenuToggled(this, toggled) }
    }

    private fun onFabMenuToggled(fragment: BookkeepingPagerFragment, isOpen: Boolean) {
        // Brought to front before the fade, so the opened menu draws above its siblings in the
        // layout.
        fragment.binding.rightActionMenu.bringToFront()
        fragment.animateFabAlpha(isOpen)
    }

    private fun showFab() {
        binding.rightActionMenu.visibility = View.VISIBLE
    }

    // Pushes the action menu below the visible top edge of the toolbar shadow
    private fun adjustFabMargin() {
        val rect = Rect()
        binding.toolbarShadow.getGlobalVisibleRect(rect)
        // The boolean result of getGlobalVisibleRect is not checked; only a non-negative top
        // changes the margin. For example, a shadow top at 168 px in window coordinates sets a 168
        // px top margin, with left, right and bottom set to 0.
        if (rect.top >= 0) {
            // The cast requires the action menu's parent to be a CoordinatorLayout.
            val layoutParams = binding.rightActionMenu.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.setMargins(0, rect.top, 0, 0)
            // Assigning the layout params again makes the view request a layout with the new
            // margin.
            binding.rightActionMenu.layoutParams = layoutParams
        }
    }

    private fun hideFab() {
        binding.rightActionMenu.visibility = View.GONE
    }

    private fun onAddCreditClicked(v: View) {
        AnalyticsLogger.logEvent("add_credit_clicked")
        // Credit sends false and debit below sends true; after the callback, false is passed to
        // the menu's close call.
        listener?.onToggled(false)
        binding.rightActionMenu.close(false)
    }

    private fun onAddDebitClicked(v: View) {
        AnalyticsLogger.logEvent("add_debit_clicked")
        listener?.onToggled(true)
        binding.rightActionMenu.close(false)
    }

    private fun animateFabAlpha(isOpen: Boolean) {
        // An open menu fades the overlay to fully opaque, and a closed one fades it to
        // transparent.
        val alpha = if (isOpen) 1f else 0f
        binding.actionButtonsOverlay.animate().alpha(alpha)
    }

    companion object {

        @JvmStatic
        fun hideFabFromHost(fragment: BookkeepingPagerFragment) {
            fragment.hideFab()
        }

        @JvmStatic
        fun showFabFromHost(fragment: BookkeepingPagerFragment) {
            fragment.showFab()
        }
    }
}
