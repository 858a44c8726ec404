/*
 * Wires the continuous-capture layout, where nothing is bound to data. The constructor lets
 * mapBindings place the root and five views into a six-slot array, casts them into the fields of
 * ContinuousCaptureBinding, and keeps the root in a private field. The dirty-flag cycle only has
 * one step: markAllDirty sets one bit and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.valdator.bangla.taka.converter.activity.R;

public class BarcodeScanBinding extends ContinuousCaptureBinding {

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    /**
     * Maps each view id that has no binding expression to its slot in the array mapBindings fills;
     * slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.barcode_scanner, 1);
        viewIdMap.put(R.id.llScanResult, 2);
        viewIdMap.put(R.id.tvScanEmployeeName, 3);
        viewIdMap.put(R.id.imvScanEmployeePhoto, 4);
        viewIdMap.put(R.id.tvScanEmployeeTime, 5);
    }

    private long dirtyFlags = -1L;

    public BarcodeScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (
                null), viewIdMap));

    }

    private BarcodeScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes zero as the observed-field count, matching onFieldChange, which always returns
        // false.
        super(component, root, 0
                , (DecoratedBarcodeView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (LinearLayoutCompat) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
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
