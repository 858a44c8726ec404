/*
 * Backs a ViewPager2 with fragments and titles that addFragment adds in pairs, so both lists share
 * each position.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
  fm: Fragment
) : FragmentStateAdapter(fm) {

  private val fragments = ArrayList<Fragment>()
  private val titles = ArrayList<String>()

  override fun createFragment(position: Int): Fragment {
    // Returns the stored instance rather than a new one, and positions beyond the added count
    // throw.
    return fragments[position]
  }

  override fun getItemCount(): Int {
    return fragments.size
  }

  fun addFragment(fragment: Fragment, title: String) {
    fragments.add(fragment)
    titles.add(title)
  }

  fun getTitle(i: Int) = titles[i]
}
