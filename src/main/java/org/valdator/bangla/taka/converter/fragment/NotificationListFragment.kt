/*
 * Shows notifications in a RecyclerView whose adapter receives the language chosen in the app
 * preferences. It adds no menu of its own. Instead, it hides the items of the menu already shown,
 * which is why onAttach enables the options-menu callbacks.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.NotificationAdapter
import app.ui.binding.ListBaseBinding
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils

class NotificationListFragment : Fragment() {

    private lateinit var binding: ListBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated here, so only items already added to this menu are affected.
        UiUtils.hideMenuItems(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_list, container, false)
        binding.lifecycleOwner = this

        // The language is read once per view creation, so a later preference change only takes
        // effect when the view is rebuilt. It is "bn" when the Bangla preference is set, otherwise
        // "en".
        val language = if (AppPreferences.isBangla(requireContext())) "bn" else "en"

        val recyclerView = binding.recyclerView
        val context = recyclerView.context

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = NotificationAdapter(requireActivity(), language)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            "NotificationListFragment",
            NotificationListFragment::class.java.simpleName)
    }
}
