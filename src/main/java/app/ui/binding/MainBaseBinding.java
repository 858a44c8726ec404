/*
 * Declares the abstract data-binding base for the main screen. It holds the screen's two image
 * buttons, coordinator layout, tab layout, divider, title and view pager as public final fields.
 * Unlike the exchange and inventory bases, it keeps no view model. A subclass resolves the views
 * and passes them positionally to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainBaseBinding extends ViewDataBinding {

    /**
     * Mapping is positional, with renames: cbLeft becomes leftButton, cbRight becomes rightButton,
     * rootLayout becomes coordinatorLayout and viewHorizontalDivider becomes divider. The two
     * buttons share a type, so their order matters.
     */
    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton cbLeft
            , AppCompatImageButton cbRight
            , CoordinatorLayout rootLayout
            , TabLayout tabLayout
            , View viewHorizontalDivider
            , TextView tvTitle
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftButton = cbLeft;
        this.rightButton = cbRight;
        this.coordinatorLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.divider = viewHorizontalDivider;
        this.titleText = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public final AppCompatImageButton leftButton;

    @NonNull
    public final AppCompatImageButton rightButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;
}
