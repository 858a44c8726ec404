/*
 * Shows the activity-log list and, once enough entries exist, a reward card. onCreateView fetches
 * the logs once from ActivityLogViewModel and passes that single list to both updateRewardMessage
 * and setupRecyclerView. The list is only read again when the view is recreated.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ActivityLogAdapter
import app.billing.AnalyticsLogger
import app.billing.UiUtils
import app.ui.binding.ListCardBinding
import app.viewmodel.ActivityLogViewModel
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.ActivityLog

@Suppress("RedundantOverride")
class ActivityLogFragment : Fragment() {

    private lateinit var viewModel: ActivityLogViewModel
    private lateinit var binding: ListCardBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_activity_log, container, false)
        binding.lifecycleOwner = this

        // The ViewModel is scoped to this fragment, so it is kept across configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this)
            .get(ActivityLogViewModel::class.java)
        val logs: List<ActivityLog> = viewModel.getLogs()

        // The reward check and its analytics event run each time the view is created, not just
        // once per day.
        updateRewardMessage(logs)
        setupRecyclerView(logs)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("ActivityLogFragment", ActivityLogFragment::class.java.simpleName)
    }

    /**
     * At 10 or more logs the card shows the award text and "daily_user_rewarded" is logged; for
     * example 9 logs hides the card and logs "not_daily_user", and an empty list follows the same
     * hidden path.
     */
    private fun updateRewardMessage(logs: List<ActivityLog>) {
        val size: Int = logs.size
        if (size >= 10) {
            binding.cardView.visibility = View.VISIBLE
            binding.titleView.text = getString(R.string.activity_log_award)
            AnalyticsLogger.logEvent("daily_user_rewarded")
        } else {
            binding.cardView.visibility = View.GONE
            AnalyticsLogger.logEvent("not_daily_user")
        }
    }

    private fun setupRecyclerView(logs: List<ActivityLog>) {
        val recyclerView = binding.recyclerView
        val context: Context = recyclerView.context
        // The layout manager takes the RecyclerView's own context, while the adapter is given the
        // fragment's context through requireContext.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ActivityLogAdapter(requireContext(), logs)
    }

    companion object
}
