/*
 * Toggles the host fragment's floating action button each time a pager page is selected.
 */
package org.valdator.bangla.taka.converter.fragment;

import androidx.viewpager.widget.ViewPager;

public final class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final BookkeepingPagerFragment pagerFragment;

    PagerPageChangeListener(BookkeepingPagerFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting the third page hides the button, and any other
        // index, such as 0 or 1, shows it again.
        if (position == 2) {
            BookkeepingPagerFragment.hideFabFromHost(pagerFragment);
        } else {
            BookkeepingPagerFragment.showFabFromHost(pagerFragment);
        }
    }
}
