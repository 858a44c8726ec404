/*
 * Wires the report list layout with nothing bound to data. mapBindings returns a two-slot array:
 * the root LinearLayoutCompat in slot 0 is kept privately, and rvReportList in slot 1 is passed to
 * RecordListBaseBinding. The constructor's markAllDirty sets one bit and requests a rebind, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.valdator.bangla.taka.converter.activity.R;

public class ReportListBinding extends RecordListBaseBinding {

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rvReportList, 1);
    }

    /**
     * Starts with every bit set. The constructor's markAllDirty replaces that with 0x1, and
     * executeBindings brings it to 0, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1L;

    public ReportListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (
                null), viewIdMap));

    }

    private ReportListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (RecyclerView) bindings[1]
        );

        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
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
            this.dirtyFlags = 0;
        }
    }
}
