/*
 * Shows a list of report files that arrive as a DriveReportsDownloadedEvent. The fragment is
 * registered with EventBus only from onStart to onStop, so events posted outside that window do
 * not reach it. Each event replaces the RecyclerView adapter with a new one over that event's file
 * list. The host should implement DriveFileCallback; if it does not, only an error is logged and
 * the adapter gets a null listener.
 */
package org.valdator.bangla.taka.converter.fragment

import adapters.GoogleDriveFileAdapter
import app.persistence.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecordListBaseBinding
import event.DriveReportsDownloadedEvent
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.navigation.DriveFileCallback
import app.billing.AnalyticsLogger

class ReportListFragment : Fragment() {

    private var listener: DriveFileCallback? = null
    private lateinit var binding: RecordListBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DriveFileCallback) {
            listener = context
        } else {
            // The log message names ReportSelectionListener, but the check is for
            // DriveFileCallback.
            Logger.error(
                context.toString() + " must implement ReportSelectionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_report_list, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        val signature = ReportListFragment::class.java.simpleName
        AnalyticsLogger.logScreenView("ReportListFragment", signature)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Calls the host's onCancel on every start, after registering and before any event for
        // this start arrives.
        listener?.onCancel()
    }

    override fun onStop() {
        // Unregisters before super.onStop so no event is delivered while the fragment is stopping.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onMessageEvent(eventGDriveReportsDownloaded: DriveReportsDownloadedEvent) {
        Logger.debug("onMessageEvent %s", "eventGDriveReportsDownloaded")
        val fileList = eventGDriveReportsDownloaded.files

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // A new adapter is set for each event, so the list always shows the latest file list, not
        // a merged one.
        recyclerView.adapter = GoogleDriveFileAdapter(listener, fileList)
        // The report count reported is the number of files in this event, 0 for an empty list.
        AnalyticsReporter.updateReportCount(fileList.size)
        AnalyticsLogger.logEvent("monthly_report_list_displayed")
    }

    companion object {

        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance(): ReportListFragment {
            val fragment = ReportListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
