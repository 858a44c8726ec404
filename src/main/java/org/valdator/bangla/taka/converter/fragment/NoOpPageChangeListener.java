package org.valdator.bangla.taka.converter.fragment;

import androidx.viewpager.widget.k_2;

/**
 * Every callback is empty, so page changes are ignored.
 */
public final class NoOpPageChangeListener implements k_2 {

    NoOpPageChangeListener() {}

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void b(int state) {}

    @Override
    public void c(int position) {}
}
