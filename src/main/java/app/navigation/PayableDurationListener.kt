/*
 * Turns a duration spinner pick into a start time on the payable overview's view model, then
 * reloads that overview.
 */
package app.navigation

import android.view.View
import android.widget.AdapterView
import app.billing.DateUtils
import logging.Logger

class PayableDurationListener(private val overview: PayableOverviewFragment) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Logger.debug("spOverviewDuration.onItemSelected()")
        val timeNow = DateUtils.nowMillis()
        with(overview.viewModel) {
            // The offsets are 7, 14, 30 and 365 days in milliseconds, for example 7 × 86,400,000 =
            // 604,800,000. Any other position keeps the old start time but still reloads.
            when (position) {
                0 -> setStartTime(timeNow - 604800000L) // Last week
                1 -> setStartTime(timeNow - 1209600000L) // Last two weeks
                2 -> setStartTime(timeNow - 2592000000L) // Last 30 days
                3 -> setStartTime(timeNow - 31536000000L) // Last year
            }
        }
        overview.loadData()
    }
}
