/*
 * Binds the main drawer layout, which has no binding expressions. mapBindings walks the root into
 * a three-slot array, and the private constructor passes the DrawerLayout root, the navigation
 * view and an optional nested toolbar binding up to MainDrawerBaseBinding. The dirty flag only
 * records whether the first, empty bind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.valdator.bangla.taka.converter.activity.R;

public class ActivityMainBinding extends MainDrawerBaseBinding {

    /**
     * Assigns the two ids to array slots 1 and 2, while mapBindings always puts the root in slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarMain, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        switch(localFieldId) {
            default:
                    return false;
        }
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped with ToolbarLayoutBinding.bind only when it is present, and a null
        // slot passes null instead of failing.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ToolbarLayoutBinding.bind((View) bindings[1]) : null
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
