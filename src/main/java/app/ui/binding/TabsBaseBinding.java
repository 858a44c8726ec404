/*
 * Holds a tabbed screen's TabLayout, ViewPager and a plain View passed as toolbarShadow. The
 * protected constructor forwards the component, root and field count to ViewDataBinding and stores
 * each view once in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View toolbarShadow;

    @NonNull
    public final ViewPager viewPager;

    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout tabLayout
            , View toolbarShadow
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbarShadow = toolbarShadow;
        this.viewPager = viewPager;
    }
}
