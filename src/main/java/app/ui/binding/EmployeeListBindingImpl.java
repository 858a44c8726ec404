/*
 * Creates the employee list binding. mapBindings finds the list and the button by id into slots 1
 * and 2, and the root in slot 0 becomes the base class's rootLayout field. There are no
 * expressions to evaluate, so the only state is dirtyFlags, which markAllDirty sets and
 * executeBindings clears.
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

public class EmployeeListBindingImpl extends EmployeeListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.employeeList, 1);
        sViewsWithIds.put(R.id.fabAddEmployee, 2);
    }
    // pending binding bits; -1 marks everything dirty
    private long dirtyFlags = -1L;

    public EmployeeListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 3 slots: the root plus the two ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private EmployeeListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (FloatingActionButton) bindings[2], (ConstraintLayout) bindings[0]);
        // rootLayout is assigned in the super call, so its tag can only be cleared after that call
        // returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // hasPendingBindings only checks for nonzero, so 1 is enough.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so nothing is registered and every change returns false.
        return false;
    }
}
