/*
 * Keeps the form's input field in step with the quantity text LiveData of an
 * InvoiceItemEditViewModel. setViewModel and LiveData changes each set a bit in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-registers the
 * observer on the current model's LiveData and writes its value into inputField. The constructor
 * calls markDirty so the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.valdator.bangla.taka.converter.activity.R;

import app.viewmodel.InvoiceItemEditViewModel;

public class InvoiceItemFormBindingImpl extends InvoiceItemFormBinding {

    private static final SparseIntArray sViewsWithIds;
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // bit 0: quantity text, bit 1: view model, bit 2: rebind all
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout3, 2);
        sViewsWithIds.put(R.id.cvRecordType, 3);
        sViewsWithIds.put(R.id.textView9, 4);
        sViewsWithIds.put(R.id.spInvoiceItems, 5);
        sViewsWithIds.put(R.id.textView10, 6);
        sViewsWithIds.put(R.id.tvInvoiceItemTotal, 7);
    }

    public InvoiceItemFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
        
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns bit 2 rather than ORing it, so bits set earlier are dropped. Bit 2 alone
            // still passes the 0x7 mask in executeBindings, which rereads everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // superclass. A true return tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelQuantityText((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelQuantityText(androidx.lifecycle.LiveData object, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InvoiceItemEditViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Reports property id 8 as changed to property listeners; the rebind that follows sees bit
        // 1.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags together under the lock, so a change arriving during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InvoiceItemEditViewModel model = this.viewModel;
        // All three bits lead to the same work. For example, a quantity change sets 0x1, and 0x1 &
        // 0x7 is nonzero, so the text is reread and written.
        long quantityDirtyFlags = dirtyFlags & 0x7L;
        String viewModelQuantityTextValue = null;

        if (quantityDirtyFlags != 0L) {
            androidx.lifecycle.LiveData viewModelQuantityTextLive;
            if (model != null) {
                viewModelQuantityTextLive = model.getQuantityText();
            } else {
                viewModelQuantityTextLive = null;
            }
            // Re-registering on each pass moves the observer to the current model's LiveData. With
            // a null model it removes the observer, and inputField gets null text.
            updateLiveDataRegistration(0, viewModelQuantityTextLive);
            if (viewModelQuantityTextLive != null) {
                viewModelQuantityTextValue = (String) viewModelQuantityTextLive.getValue();
            }
        }
        if (quantityDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.inputField, viewModelQuantityTextValue);
        }
    }

    private InvoiceItemFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                );

        // initialize view
        inputField.setTag(null);
        mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(view);

        markDirty();
    }
}
