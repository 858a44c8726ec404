/*
 * Hosts the payable screens as tabs. A PayablePagerAdapter built on the child fragment manager
 * fills the ViewPager, and the TabLayout is linked to it and styled with black text and indicator
 * on the primary colour. Each resume refreshes the payable count through AnalyticsReporter.
 */
package org.valdator.bangla.taka.converter.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.navigation.BaseBookkeepingFragment
import app.navigation.PayablePagerAdapter
import app.persistence.AnalyticsReporter
import app.ui.binding.TabsBaseBinding
import com.google.android.material.tabs.TabLayout
import org.valdator.bangla.taka.converter.activity.R

class PayablePagerFragment : BaseBookkeepingFragment() {

	private lateinit var binding: TabsBaseBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_view_pager, container, false)
		binding.lifecycleOwner = this

		// childFragmentManager makes the pages nested fragments owned by this fragment rather than
		// by the activity.
		binding.viewPager.adapter = PayablePagerAdapter(activity, childFragmentManager)
		binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
		// setupWithViewPager creates one tab per adapter page, takes each tab's title from the
		// adapter and keeps tab selection and the current page in sync.
		binding.tabLayout.setupWithViewPager(binding.viewPager)

		binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.black))
		binding.tabLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
		binding.tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)

		return binding.root
	}

	override fun onResume() {
		super.onResume()
		AnalyticsReporter.updatePayableCount()
	}
}
