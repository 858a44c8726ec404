/*
 * Backs a two-page pager. Page 0 holds a ReceivableListFragment and page 1 a
 * ReceivableOverviewFragment, and both titles come from string resources. getItem builds a new
 * fragment on each call, because FragmentStatePagerAdapter may destroy and later recreate pages.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.fragment.ReceivableListFragment

/**
 * The manager and context are force-unwrapped. A null manager throws at construction, and a null
 * context throws when a title is requested.
 */
class ReceivablePagerAdapter(
    private val context: Context?,
    fm: FragmentManager?
) : FragmentStatePagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return when (position) {
            0 -> ReceivableListFragment.newInstance()
            1 -> ReceivableOverviewFragment.newInstance()
            else -> ReceivableOverviewFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context!!.getString(R.string.title_list)
            1 -> context!!.getString(R.string.overview)
            else -> "Item " + (position + 1)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
