/*
 * Maps each pager position to a new page fragment and its title. FragmentStatePagerAdapter may
 * destroy pages that are off screen and recreate them later through getItem.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.fragment.ReportListFragment

/**
 * The bookkeeping pages: the balance overview, the record list and the reports list.
 */
class BookkeepingPagerAdapter(
  private val context: Context?,
  fm: FragmentManager?
) : FragmentStatePagerAdapter(fm!!) {

  override fun getCount(): Int {
    // Must match the branches in getPageTitle and getItem. Any position of 2 or more falls to the
    // reports page.
    return 3
  }

  override fun getPageTitle(position: Int): CharSequence {
    return when (position) {
      0 -> context!!.getString(R.string.overview)
      1 -> context!!.getString(R.string.title_list)
      else -> context!!.getString(R.string.title_reports)
    }
  }

  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> OverviewFragmentFactory.newInstance()
      1 -> ReceivableListFragmentCompanion.newInstance()
      else -> ReportListFragment.newInstance()
    }
  }
}
