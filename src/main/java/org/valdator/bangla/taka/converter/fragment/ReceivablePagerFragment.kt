/*
 * Hosts a tab strip linked to a view pager whose pages come from ReceivablePagerAdapter. The
 * adapter gets the child fragment manager, so its pages are nested inside this fragment. Tabs are
 * built from the adapter by setupWithViewPager, and each resume refreshes the receivable count.
 */
package org.valdator.bangla.taka.converter.fragment

import app.persistence.AnalyticsReporter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabsBaseBinding
import org.valdator.bangla.taka.converter.activity.R
import app.navigation.BaseBookkeepingFragment
import app.navigation.ReceivablePagerAdapter

class ReceivablePagerFragment : BaseBookkeepingFragment() {

    private lateinit var binding: TabsBaseBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_view_pager, container, false)
        binding.setLifecycleOwner(this)

        val adapter = ReceivablePagerAdapter(
            activity, childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Needs the adapter set first, because the tabs are created from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.black))
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        // Selected and unselected tabs use the same black text, so only the black indicator marks
        // the selected tab.
        binding.tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including every return to this screen.
        AnalyticsReporter.updateReceivableCount()
    }

    companion object {
        fun newInstance(): ReceivablePagerFragment {
            val fragment = ReceivablePagerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
