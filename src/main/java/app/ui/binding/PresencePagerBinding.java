/*
 * Binds the presence pager screen without any observed data. The constructor maps the layout into
 * eight slots and passes the date buttons, coordinator, tab strip, shadow, date label and pager to
 * the parent as typed views. It keeps the root RelativeLayout itself and marks the binding dirty
 * so one rebind runs. executeBindings only clears the flags, since no values are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.valdator.bangla.taka.converter.activity.R;

public class PresencePagerBinding extends MainBaseBinding  {

    /**
     * Covers slots 1 to 7 of the mapped array; slot 0 is not listed and is the root RelativeLayout
     * stored below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.btnDateLeft, 2);
        sViewsWithIds.put(R.id.tvPresenceDate, 3);
        sViewsWithIds.put(R.id.btnDateRight, 4);
        sViewsWithIds.put(R.id.tlPresenceList, 5);
        sViewsWithIds.put(R.id.vpPresenceList, 6);
        sViewsWithIds.put(R.id.toolbar_shadow, 7);
    }
    private final RelativeLayout rootLayout;

    public PresencePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PresencePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageButton) bindings[4]
                , (CoordinatorLayout) bindings[1]
                , (TabLayout) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[3]
                , (ViewPager) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirtyAll();
    }
    public void markDirtyAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until markDirtyAll in the constructor sets it to 0x1. It then stays non-zero, and
     * hasPendingBindings returns true, until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
