/*
 * Supplies two pager pages, present and absent. Each page is a PresenceListFragment built by
 * PresenceListFragmentFactory with a different PresenceListType.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.valdator.bangla.taka.converter.enums.PresenceListType
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.fragment.PresenceListFragment

/**
 * A null fragment manager throws at construction, and a null context throws once a title is
 * requested.
 */
class PresencePagerAdapter(
  private val context: Context?,
  fm: FragmentManager?
) : FragmentStatePagerAdapter(fm!!) {

  override fun getCount(): Int {
    // Show 2 total pages.
    return 2
  }

  override fun getPageTitle(position: Int): CharSequence {
    return when (position) {
      0 -> context!!.getString(R.string.present)
      1 -> context!!.getString(R.string.absent)
      else -> "Item " + (position + 1)
    }
  }

  override fun getItem(position: Int): Fragment {
    // Positions past the two counted pages fall back to the presence list and to an "Item n"
    // title, so position 2 gives "Item 3".
    return when (position) {
      0 -> PresenceListFragmentFactory.createPresenceListFragment(PresenceListType.TYPE_PRESENCE_LIST)
      1 -> PresenceListFragmentFactory.createPresenceListFragment(PresenceListType.TYPE_ABSENCE_LIST)
      else -> PresenceListFragmentFactory.createPresenceListFragment(PresenceListType.TYPE_PRESENCE_LIST)
    }
  }
}
