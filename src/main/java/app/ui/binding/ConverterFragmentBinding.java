/*
 * Binds the converter layout, which has no binding expressions. mapBindings fills a 15-slot array:
 * slot 0 is the root LinearLayoutCompat and slots 1 to 14 come from the id table. The private
 * constructor passes slots 1 to 14 to AddEntryBaseBinding and keeps the root itself. markDirty
 * then schedules one bind, whose only effect is to clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public class ConverterFragmentBinding extends AddEntryBaseBinding {

    /**
     * Each id's number is its index in the array from mapBindings, and the constructor's casts
     * must use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etAmount, 1);
        sViewsWithIds.put(R.id.spConvertFrom, 2);
        sViewsWithIds.put(R.id.imvConvertFromFlag, 3);
        sViewsWithIds.put(R.id.tvConvertFromCurrency, 4);
        sViewsWithIds.put(R.id.tvConvertFromCountry, 5);
        sViewsWithIds.put(R.id.tvResult, 6);
        sViewsWithIds.put(R.id.spConvertTo, 7);
        sViewsWithIds.put(R.id.imvConvertToFlag, 8);
        sViewsWithIds.put(R.id.tvConvertToCurrency, 9);
        sViewsWithIds.put(R.id.tvConvertToCountry, 10);
        sViewsWithIds.put(R.id.llBottomActionButtonsContainer, 11);
        sViewsWithIds.put(R.id.btnSwap, 12);
        sViewsWithIds.put(R.id.btnClear, 13);
        sViewsWithIds.put(R.id.lvHistList, 14);
    }
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    private long mDirtyFlags = -1L;

    public ConverterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the root slot plus the 14 table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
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

    private ConverterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 13
        // (R.id.btnClear) and the last is slot 6 (R.id.tvResult). Reordering one list without the
        // other hands a view to the wrong parameter, or throws ClassCastException when the types
        // differ.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The root is kept only in this class. Its layout tag is cleared before setRootTag
        // attaches this binding to the root view.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
