/*
 * Binds a layout whose only view is a RecyclerView root. mapBindings fills a one-slot array, and
 * the private constructor hands that slot to RecyclerBaseBinding. With no expressions and no
 * observed fields, executeBindings only clears the flag that markDirty sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentListBinding extends RecyclerBaseBinding {

    /**
     * Null because the root, in slot 0, is the only view, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings stays true until the first bind clears it.
     */
    private long mDirtyFlags = -1L;

    public ContentListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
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

    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
