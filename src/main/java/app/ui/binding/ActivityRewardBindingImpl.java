/*
 * Holds the views of a layout rooted in a NestedScrollView for the fields declared by
 * ListCardBinding, with no variables and no observed fields. The public constructor collects the
 * inflated views into an array by slot. The private constructor casts those slots into typed
 * fields and calls markDirty. executeBindings then only clears the pending state, since nothing is
 * bound to data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public class ActivityRewardBindingImpl extends ListCardBinding {

    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings sets it to zero.
     */
    private long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed
        // here. mapBindings is told to size the array at 4, one past the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvActivityReward, 1);
        sViewsWithIds.put(R.id.tvActivityAward, 2);
        sViewsWithIds.put(R.id.rvActivityLogList, 3);
    }

    public ActivityRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
        
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private ActivityRewardBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );

        // initialize view
        mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(view);

        markDirty();
    }
}
