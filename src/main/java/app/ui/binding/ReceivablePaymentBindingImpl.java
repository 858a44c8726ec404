/*
 * Binds a payment row to a ReceivablePaymentViewModel: the model's two LiveData strings are
 * registered in observer slots 0 and 1, and their values are written to the two EditTexts.
 * setViewModel, a LiveData change and markAllDirty each set bits in dirtyFlags and ask for a
 * rebind. executeBindings then takes and clears the bits under the lock and handles only the parts
 * whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.valdator.bangla.taka.converter.activity.R;

import app.viewmodel.ReceivablePaymentViewModel;

public class ReceivablePaymentBindingImpl extends ReceivablePaymentBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slot 0 is the root and slots 1 and 2 are the EditTexts,
        // which mapBindings finds by their binding tags rather than by id.
        sViewsWithIds.put(R.id.cvPayment, 3);
        sViewsWithIds.put(R.id.tvPaymentDate, 4);
        sViewsWithIds.put(R.id.tvPaymentAmount, 5);
    }
    // bits 0 and 1: the two live data values, bit 2: view model, bit 3: full rebind; -1 marks everything dirty
    private long dirtyFlags = -1L;

    public ReceivablePaymentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReceivablePaymentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 2 reserves the two LiveData slots.
        super(bindingComponent, root, 2, (CardView) bindings[3], (EditText) bindings[2], (EditText) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[4]);
        // The tags used for mapping are cleared from the tagged views and the root once the array
        // is built.
        this.paymentDateEdit.setTag(null);
        this.paymentAmountEdit.setTag(null);
        this.paymentLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    private boolean onChangeViewModelDate(final LiveData<String> ViewModelData, final int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmount(final LiveData<String> ViewModelData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ReceivablePaymentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model re-reads and re-registers both
            // values.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            // 0x8 also lies in both masks, so the first bind reads both values.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that arrives mid-bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAmountString = null;
        String viewModelDateString = null;
        ReceivablePaymentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0, 2 and 3. Flags 0x1 pass here (0x1 & 0xd = 0x1), while 0x1 & 0xe =
            // 0, so only this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.amount
                androidx.lifecycle.LiveData<String> ViewModelAmount = viewModel != null ? viewModel.getAmountLiveData() : null;
                // Replaces whatever slot 0 observed before, and a null model passes null, which
                // drops the observer. LiveData is only observed once a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, ViewModelAmount);


                viewModelAmountString = (ViewModelAmount != null) ? ViewModelAmount.getValue() : null;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.date
                androidx.lifecycle.LiveData<String> ViewModelDate = viewModel != null ? viewModel.getDateLiveData() : null;
                updateLiveDataRegistration(1, ViewModelDate);


                viewModelDateString = (ViewModelDate != null) ? ViewModelDate.getValue() : null;
            }
        }
        // Tests the same mask as the read above, so a view is written only in a pass that re-read
        // its value; otherwise it keeps its text.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.paymentDateEdit, viewModelAmountString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.paymentAmountEdit, viewModelDateString);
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
        // Slot 0 sets bit 0x1 and slot 1 sets bit 0x2 through the helpers above; returning true
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDate((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelAmount((LiveData<String>) object, fieldId);
        }
        return false;
    }
}
