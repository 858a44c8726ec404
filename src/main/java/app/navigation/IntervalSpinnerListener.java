package app.navigation;

import android.view.View;
import android.widget.AdapterView;

import app.dashboard.DashboardFilterChangedEvent;
import logging.Logger;

import ia.f_2;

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
                .setUseTimeInterval(position == (fragment.getBinding().spInterval.getCount() - 1));
        Logger.log("spInterval.onItemSelected()");
        fragment.setSelectedPeriod(position);
        // Filter flags are reset only when a preset is chosen; with four items, positions 0 to 2.
        if (!fragment.bookkeepingService.getRecordFilter().isUseTimeInterval()) {
            BalanceOverviewFragment.resetFilterFlagsFromSpinner(fragment);
        }
        BalanceOverviewFragment.reloadDataFromSpinner(fragment);

        // Built after setSelectedPeriod and the reload, so it carries the calendars for the new
        // selection.
        DashboardFilterChangedEvent event1 = new DashboardFilterChangedEvent(
                fragment.getFromCalendar(),
                fragment.getToCalendar()
        );
        f_2.c().i(event1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
