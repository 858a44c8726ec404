/*
 * Builds the about screen: it inflates the layout, wires nine tappable views to URL or email
 * hand-offs and shows the app name with a fixed version suffix. Each tap handler logs an analytics
 * event through AnalyticsLogger and passes a string resource to IntentHelper using the host
 * activity. The fan page, feedback and store handlers have one view each; the TV, radio and health
 * links each have two views that run identical code. Views are wired only in onCreateView, and the
 * screen view is logged in onResume.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.IntentHelper
import app.billing.UiUtils
import app.navigation.BaseBookkeepingFragment
import app.ui.binding.TransactionFormBinding
import org.valdator.bangla.taka.converter.activity.R

class AboutFragment : BaseBookkeepingFragment() {

    private lateinit var binding: TransactionFormBinding

    /**
     * Turning on the options menu here makes the framework call onCreateOptionsMenu for this
     * fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is passed to UiUtils.hideMenuItems before the superclass call, so that helper
        // acts on the menu before the default handling.
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_about, container, false)
        binding.lifecycleOwner = this
        // Each listener ignores the view passed to its handler; the handler works only from string
        // resources and the host activity.
        binding.fourthFrame.setOnClickListener { v -> openFanPage(v) }
        binding.sixthFrame.setOnClickListener { v -> sendFeedbackEmail(v) }
        binding.fifthFrame.setOnClickListener { v -> openGooglePlay(v) }
        // titleView and secondFrame both open the same URL and log the same event;
        // subtitleView/firstFrame and amountView/thirdFrame pair up the same way below.
        binding.titleView.setOnClickListener { v -> openBanglaTv(v) }
        binding.secondFrame.setOnClickListener { v -> openBanglaTvAlt(v) }
        binding.subtitleView.setOnClickListener { v -> openBdRadio(v) }
        binding.firstFrame.setOnClickListener { v -> openBdRadioAlt(v) }
        binding.amountView.setOnClickListener { v -> openMhealth(v) }
        binding.thirdFrame.setOnClickListener { v -> openMhealthAlt(v) }
        // When AppPreferences.isBangla returns false, rowLayout and labelView are removed from
        // layout with GONE; otherwise they keep their inflated visibility.
        if (!AppPreferences.isBangla(context)) {
            binding.rowLayout.visibility = View.GONE
            binding.labelView.visibility = View.GONE
        }
        // The same app-name-plus-version string is built again in sendFeedbackEmail, so both
        // places must change together.
        val appName = getString(R.string.app_name) + " 40.33.0"
        binding.valueView.text = appName
        return binding.root
    }

    private fun openFanPage(view: View) {
        AnalyticsLogger.logEvent("fan_page_visited")
        val fanPage = getString(R.string.url_fan_page)
        IntentHelper.openUrl(requireActivity(), fanPage)
    }

    private fun sendFeedbackEmail(view: View) {
        val title = getString(R.string.app_name) + " 40.33.0"
        // Builds a mailto URI by plain concatenation: the address from resources, the subject as
        // the app title and version, and the body from UiUtils.getDeviceInfo.
        val message = "mailto:" + getString(R.string.email) +
                "?subject=" + title +
                "&body=" + UiUtils.getDeviceInfo()
        IntentHelper.composeMessage(requireActivity(), message)
        // Unlike the link handlers, this logs its event after the intent hand-off, not before.
        AnalyticsLogger.logEvent("email_dev_successful")
    }

    private fun openGooglePlay(view: View) {
        AnalyticsLogger.logEvent("google_play_browsed")
        val googlePlay = getString(R.string.url_app_google_play)
        IntentHelper.openUrl(requireActivity(), googlePlay)
    }

    private fun openBanglaTv(view: View) {
        AnalyticsLogger.logEvent("btv_visited")
        val banglaTv = getString(R.string.url_bangla_tv)
        IntentHelper.openUrl(requireActivity(), banglaTv)
    }

    private fun openBanglaTvAlt(view: View) {
        AnalyticsLogger.logEvent("btv_visited")
        val banglaTv = getString(R.string.url_bangla_tv)
        IntentHelper.openUrl(requireActivity(), banglaTv)
    }

    private fun openBdRadio(view: View) {
        AnalyticsLogger.logEvent("radio_visited")
        val url = getString(R.string.url_bd_radio)
        IntentHelper.openUrl(requireActivity(), url)
    }

    private fun openBdRadioAlt(view: View) {
        AnalyticsLogger.logEvent("radio_visited")
        val url = getString(R.string.url_bd_radio)
        IntentHelper.openUrl(requireActivity(), url)
    }

    private fun openMhealth(view: View) {
        AnalyticsLogger.logEvent("mhealth_visited")
        val mhealth = getString(R.string.url_mhealth)
        IntentHelper.openUrl(requireActivity(), mhealth)
    }

    private fun openMhealthAlt(view: View) {
        AnalyticsLogger.logEvent("mhealth_visited")
        val mhealth = getString(R.string.url_mhealth)
        IntentHelper.openUrl(requireActivity(), mhealth)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        AnalyticsLogger.logScreenView("AboutFragment", AboutFragment::class.java.simpleName)
    }
}
