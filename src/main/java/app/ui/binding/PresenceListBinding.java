/*
 * Concrete data binding for the presence list screen, which has a root ConstraintLayout, a
 * RecyclerView and a floating action button but no bound expressions. mapBindings fills a
 * three-slot array with the root at index 0 and the two id-mapped views at 1 and 2. The private
 * constructor passes these views to RecyclerScreenBinding. The dirty flag only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valdator.bangla.taka.converter.activity.R;

public class PresenceListBinding extends RecyclerScreenBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.presenceList, 1);
        sViewsWithIds.put(R.id.fabScanIdCard, 2);
    }

    private long mDirtyFlags = -1L;

    public PresenceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 3 is the array size: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PresenceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // localFieldCount is 0 because nothing observable is registered; the casts assume the
        // layout's view types match these slots.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Only resets the flag; there are no expressions to write to views, so
            // hasPendingBindings turns false after this.
            mDirtyFlags = 0;
        }
    }
}
