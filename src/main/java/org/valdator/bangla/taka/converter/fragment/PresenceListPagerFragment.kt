/*
 * Shows a tabbed pager of child pages under a header that holds one selected day. The day changes
 * by the back and forward arrows or by a date dialog. Each change rewrites the title and posts a
 * sticky DateChangedEvent on the default EventBus, so subscribers get the current day even when
 * they register later. onCreateView must run first, since every handler uses binding.
 */
package org.valdator.bangla.taka.converter.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import events.DateChangedEvent
import app.navigation.BaseBookkeepingFragment
import app.navigation.PresencePagerAdapter
import app.ui.binding.MainBaseBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.google.android.material.tabs.TabLayout
import org.valdator.bangla.taka.converter.activity.R
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class PresenceListPagerFragment : BaseBookkeepingFragment() {

    private lateinit var binding: MainBaseBinding
    /**
     * Starts at DateUtils.now(). The arrow handlers change this instance in place with add, while
     * a dialog pick swaps in the picker's Calendar.
     */
    private var selectedDate: Calendar = DateUtils.now()

    companion object {

        fun newInstance() = PresenceListPagerFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the one passed in. It does not attach
        // to container, because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_presence_list_pager, container, false)
        binding.setLifecycleOwner(this)

        // childFragmentManager nests the page fragments inside this fragment, so they live and die
        // with it.
        binding.viewPager.adapter = PresencePagerAdapter(activity, childFragmentManager)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Builds the tabs from the adapter's page titles and keeps tab taps and swipes in step, so
        // it must follow the adapter assignment.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.black))
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        // Normal and selected text share one colour, so only the black indicator marks the active
        // tab.
        binding.tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)

        // Shows the starting date and posts it, replacing a sticky day left by an earlier visit.
        binding.titleText.text = DateUtils.formatDate(selectedDate)
        EventBus.getDefault().postSticky(DateChangedEvent(selectedDate))
        binding.leftButton.setOnClickListener(this::onPrevDayClicked)
        binding.rightButton.setOnClickListener(this::onNextDayClicked)
        binding.titleText.setOnClickListener(this::onDateClicked)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("PresenceListPagerFragment", PresenceListPagerFragment::class.java.simpleName)
    }

    /**
     * Moves back one calendar day, keeping the clock time across a daylight-saving change.
     */
    private fun onPrevDayClicked(view: View) {
        // The event is logged before the day changes, so it is recorded even if formatting or
        // posting fails later.
        AnalyticsLogger.logEvent("prev_workday_opened")

        // one calendar day
        selectedDate.add(Calendar.DAY_OF_MONTH, -1)
        binding.titleText.text = DateUtils.formatDate(selectedDate)
        EventBus.getDefault().postSticky(DateChangedEvent(selectedDate))
    }

    private fun onNextDayClicked(view: View) {
        AnalyticsLogger.logEvent("next_workday_opened")

        // one calendar day
        selectedDate.add(Calendar.DAY_OF_MONTH, 1)
        binding.titleText.text = DateUtils.formatDate(selectedDate)
        EventBus.getDefault().postSticky(DateChangedEvent(selectedDate))
    }

    private fun onDateClicked(view: View) {
        AnalyticsLogger.logEvent("work_date_selected")

        val dialog = MaterialDialog(requireContext())
        // currentDate preselects the shown day. Null bounds and requireFutureDate false allow any
        // date, and the callback hands the chosen Calendar to onDatePicked.
        dialog.datePicker(maxDate = null, minDate = null, currentDate = selectedDate, requireFutureDate = false) { dialog, date -> onDatePicked(dialog, date) }
        dialog.show()
    }

    private fun onDatePicked(dialog: MaterialDialog, date: Calendar) {
        // Replaces the field with the picker's Calendar, so later arrow clicks step from the
        // picked day.
        this.selectedDate = date
        binding.titleText.text = DateUtils.formatDate(selectedDate)
        EventBus.getDefault().postSticky(DateChangedEvent(selectedDate))
    }
}
