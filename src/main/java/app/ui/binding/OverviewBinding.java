/*
 * Wires the overview layout, which has no binding expressions. mapBindings fills an eight-slot
 * array from viewIdMap, and the constructor casts each slot to its view type and passes them to
 * OverviewBaseBinding, keeping the root NestedScrollView privately. markAllDirty requests one
 * rebind, whose executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.valdator.bangla.taka.converter.activity.R;

public class OverviewBinding extends OverviewBaseBinding {

    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.spOverviewDuration, 1);
        viewIdMap.put(R.id.tvAmount, 2);
        viewIdMap.put(R.id.tvTotalAmount, 3);
        viewIdMap.put(R.id.tvUnpaid, 4);
        viewIdMap.put(R.id.tvAmountPending, 5);
        viewIdMap.put(R.id.tvTop5, 6);
        viewIdMap.put(R.id.toDebtorList, 7);
    }

    private long dirtyFlags = -1L;

    public OverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (
                null), viewIdMap));

    }

    private OverviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. Slot 7 (toDebtorList) is
        // second, and slot 5 (tvAmountPending) and slot 6 (tvTop5) come before slots 3 and 4
        // (tvTotalAmount, tvUnpaid). A slot holding a different view type throws
        // ClassCastException here.
        super(component, root, 0
                , (AppCompatSpinner) bindings[1]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );

        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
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
