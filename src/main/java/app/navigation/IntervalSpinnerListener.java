package app.navigation;

import android.view.View;
import android.widget.AdapterView;

import events.DashboardFilterChangedEvent;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Reacts to interval spinner changes: updates the shared record filter, reloads the fragment's
 * data and posts the new from/to range.
 */
public final class IntervalSpinnerListener implements AdapterView.OnItemSelectedListener {

    final BalanceOverviewFragment fragment;

    IntervalSpinnerListener(BalanceOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Without an active user the selection is ignored, so the filter, data and listeners stay
        // unchanged.
        if (fragment.bookkeepingService.getActiveUser() == null) {
            return;
        }
        // the time interval is used only when the last item is chosen
        fragment.bookkeepingService.getRecordFilter()
                .setUseTimeInterval(position == (fragment.getBinding().toSpinner.getCount() - 1));
        Logger.log("spInterval.onItemSelected()");
        // The period the fragment already holds was selected by the fragment itself (restored, or
        // set back by a filter without dates): only a period the user picks resets the flags.
        boolean picked = position != BalanceOverviewFragment.selectedPeriodFromSpinner(fragment);
        fragment.setSelectedPeriod(position);
        // Filter flags are reset only when a preset is chosen; with four items, positions 0 to 2.
        if (picked && !fragment.bookkeepingService.getRecordFilter().isUseTimeInterval()) {
            BalanceOverviewFragment.resetFilterFlagsFromSpinner(fragment);
        }
        BalanceOverviewFragment.reloadDataFromSpinner(fragment);

        // Built after setSelectedPeriod and the reload, so it carries the calendars for the new
        // selection.
        DashboardFilterChangedEvent event1 = new DashboardFilterChangedEvent(
                fragment.getFromCalendar(),
                fragment.getToCalendar()
        );
        EventBus.getDefault().post(event1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
