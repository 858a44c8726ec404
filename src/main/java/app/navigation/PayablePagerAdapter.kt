/*
 * Supplies two pager pages for payables, the payable list first and the overview second, each
 * titled from string resources.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.fragment.PayableListFragment

/**
 * A null fragment manager throws at construction because of the !!, and a null context throws once
 * a page title is requested.
 */
class PayablePagerAdapter(
  private val context: Context?,
  fm: FragmentManager?
) : FragmentStatePagerAdapter(fm!!) {

  override fun getCount(): Int {
    // Show 2 total pages.
    return 2
  }

  override fun getPageTitle(position: Int): CharSequence {
    return when (position) {
      0 -> context!!.getString(R.string.title_payable_list)
      1 -> context!!.getString(R.string.payable_overview)
      else -> "Item " + (position + 1)
    }
  }

  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> PayableListFragment.newInstance()
      else -> PayableOverviewFactory.create()
    }
  }
}
