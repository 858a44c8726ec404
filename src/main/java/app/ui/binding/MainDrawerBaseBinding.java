/*
 * Holds a drawer screen's DrawerLayout and NavigationView, plus the ToolbarLayoutBinding of an
 * included toolbar layout, so the toolbar's views are reached through that nested binding. The
 * protected constructor forwards the component, root and field count and stores all three.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainDrawerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarLayoutBinding component;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;

    protected MainDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolbarLayoutBinding component
            , androidx.drawerlayout.widget.DrawerLayout drawerLayout
            , com.google.android.material.navigation.NavigationView navigationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.component = component;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
