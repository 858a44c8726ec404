/*
 * Binds the payable list layout, which has a container, a RecyclerView and an add button, and
 * observes no view model. The views are collected by mapBindings and handed to FabRecyclerBinding;
 * the only state is dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valdator.bangla.taka.converter.activity.R;

public class PayableListBinding extends FabRecyclerBinding {

    // Views
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work before invalidateAll has ever
     * run.
     */
    private long dirtyFlags = -1L;

    static {
        // Places the untagged list and button at slots 1 and 2; slot 0 is the tagged root.
        viewIds.put(R.id.payableList, 1);
        viewIds.put(R.id.fabAddPayable, 2);
    }

    public PayableListBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, since executeBindings reads no bits and only clears
            // the field.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int bindingIndex) {
        // No live data is ever registered, as the constructor passes a field count of 0, so there
        // is never a change to report.
        return false;
    }

    private PayableListBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0,
                (FloatingActionButton) objects[2],
                (ConstraintLayout) objects[0],
                (RecyclerView) objects[1]
        );

        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
