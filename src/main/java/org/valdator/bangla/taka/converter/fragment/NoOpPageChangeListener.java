/*
 * Implements every ViewPager page callback with an empty body, so registering it makes the pager
 * report scrolls, state changes and selections to nothing.
 */
package org.valdator.bangla.taka.converter.fragment;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

    NoOpPageChangeListener() {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {}
}
