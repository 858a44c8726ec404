/*
 * Wires the buyer list layout with no data bound. mapBindings fills a three-slot array, with the
 * root in slot 0 and the two views from viewIdMap after it, and the constructor hands all three to
 * BuyerListBaseBinding. markAllDirty sets one bit and requests a rebind, and executeBindings only
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valdator.bangla.taka.converter.activity.R;

public class BuyerListBinding extends BuyerListBaseBinding {


    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.buyerList, 1);
        viewIdMap.put(R.id.fabAddBuyer, 2);
    }

    private long dirtyFlags = -1L;

    public BuyerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
                , (
                        null
                ), viewIdMap));

    }

    private BuyerListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The root in slot 0 is passed up to the base as rootLayout rather than kept in a private
        // field, so its tag is cleared through the inherited field.
        super(component, root, 0
                , (RecyclerView) bindings[1]
                , (FloatingActionButton) bindings[2]
                , (ConstraintLayout) bindings[0]
        );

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
