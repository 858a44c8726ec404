/*
 * Fills the three ReceivablesBinding views from the inflated layout and binds no data. There are
 * no variables or observed fields, so executeBindings only resets the pending flag. The private
 * constructor casts the mapped slots, clears the root layout's tag, sets the root tag and calls
 * markDirty to request the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public class ReceivablesBindingImpl extends ReceivablesBinding {

    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receivableList, 1);
        sViewsWithIds.put(R.id.fabAddReceivable, 2);
    }

    public ReceivablesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 3 is one past the highest slot. Slot 0, cast to ConstraintLayout in the
        // private constructor, is not in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
        
    }

    public void markDirty() {
        synchronized (this) {
            // Overwrites rather than ORs; hasPendingBindings only checks for nonzero, so this
            // single bit is enough to mark a pass as pending.
            dirtyFlags = 0x1L;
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

    private ReceivablesBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );

        // initialize view
        contentLayout.setTag(null);
        setRootTag(view);

        markDirty();
    }
}
