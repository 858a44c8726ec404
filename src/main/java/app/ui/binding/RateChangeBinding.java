/*
 * Concrete data binding for the rate change row, which has no bound expressions. Its LinearLayout
 * root holds a checkbox, an amount field, two change-rate images, an inner layout and three text
 * views. mapBindings fills a nine-slot array with the root at 0 and the eight id-mapped views at 1
 * to 8. The private constructor passes these views to RecordFormBinding in its positional order.
 * The dirty flag only records whether executeBindings has run since invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

public class RateChangeBinding extends RecordFormBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers here are the indices the constructor reads from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRateChange, 1);
        sViewsWithIds.put(R.id.tv3AmntFrom, 2);
        sViewsWithIds.put(R.id.tv3CurrFrom, 3);
        sViewsWithIds.put(R.id.imvChangeRateFrom, 4);
        sViewsWithIds.put(R.id.etAmntTo, 5);
        sViewsWithIds.put(R.id.tv3CurrTo, 6);
        sViewsWithIds.put(R.id.imvChangeRateTo, 7);
        sViewsWithIds.put(R.id.cbRateChange, 8);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public RateChangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RateChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The argument order differs from the slot numbers: the checkbox at slot 8 goes first and
        // the amount field at slot 5 second. Adding a view means updating both this list and the
        // map above.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[8]
                , (EditText) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Slot 0 is the root itself, kept in this class rather than passed to the superclass.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, so hasPendingBindings reports true until executeBindings
            // runs.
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
        // The observed-field count is 0, so nothing here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            // Only clears the flag; nothing is written to views.
            mDirtyFlags = 0;
        }
    }
}
