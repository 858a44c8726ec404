/*
 * Turns a duration spinner pick into a start time on the receivable overview's view model, then
 * reloads that fragment's data.
 */
package app.navigation

import android.view.View
import android.widget.AdapterView
import app.billing.DateUtils
import logging.Logger

class ReceivableDurationListener(private val fragment: ReceivableOverviewFragment) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Logger.debug("spOverviewDuration.onItemSelected()")
        val timeNow = DateUtils.nowMillis()
        with(fragment.viewModel) {
            // The offsets are 7, 14, 30 and 365 days in milliseconds, for example 30 × 86,400,000
            // = 2,592,000,000. Any other position leaves the start time unchanged but still
            // reloads.
            when (position) {
                0 -> setStartTime(timeNow - 604800000L) // Last week
                1 -> setStartTime(timeNow - 1209600000L) // Last two weeks
                2 -> setStartTime(timeNow - 2592000000L) // Last 30 days
                3 -> setStartTime(timeNow - 31536000000L) // Last year
            }
        }
        fragment.loadData()
    }
}
