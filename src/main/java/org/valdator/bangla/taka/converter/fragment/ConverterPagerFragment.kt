/*
 * Shows a two-page tab screen whose pages are a balance overview and a rates list, hosted in a
 * ViewPager2. onCreateView inflates the layout, fills a TabPagerAdapter with both pages and their
 * titles, and attaches a TabLayoutMediator that names each tab from that adapter. onCreate may
 * first save default exchange rates, depending on a Remote Config flag. onResume sets the activity
 * title to the app name.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BalanceOverviewFragmentFactory
import app.navigation.RateFragment
import app.navigation.TabPagerAdapter
import app.persistence.ExchangeRateLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.valdator.bangla.taka.converter.activity.R

class ConverterPagerFragment : Fragment() {

    /**
     * Finds the tab strip and pager inside the freshly inflated view, so it must run before that
     * view is returned. The order of the addFragment calls fixes each page's position: the
     * converter page is 0 and the rates page is 1.
     */
    private fun setupTabsAndPager(view: View) {

        val tabLayout = view.findViewById<TabLayout>(R.id.sliding_tabs)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.black))
        tabLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        tabLayout.setTabTextColors(Color.BLACK, Color.BLACK)

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)

        val adapter = TabPagerAdapter(this)
        adapter.addFragment(BalanceOverviewFragmentFactory.createBalanceOverviewFragment(), getString(R.string.converter))
        adapter.addFragment(RateFragment.newInstance(), getString(R.string.rates))
        viewPager.adapter = adapter

        // The mediator calls configureTab once per adapter position. For example, position 1 gets
        // the title stored with RateFragment, the rates string.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int -> configureTab(adapter, tab, position) }.attach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag's key comes from a string resource. When the flag is true,
        // saveDefaultExchangeRates runs every time this fragment is created, including recreation
        // after a configuration change.
        val refreshRate = Firebase.remoteConfig.getBoolean(getString(R.string.refresh_exchange_rates))
        if (refreshRate) ExchangeRateLoader.saveDefaultExchangeRates()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_view_pager_two, container, false)

        setupTabsAndPager(view!!)

        return view
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(getString(R.string.app_name))
    }

    companion object {

        /**
         * Lives in the companion, so it needs the adapter passed in and holds no fragment state.
         */
        private fun configureTab(adapter: TabPagerAdapter, tab: TabLayout.Tab, position: Int) {
            tab.text = adapter.getTitle(position)
        }
    }
}
