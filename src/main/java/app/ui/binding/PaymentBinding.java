/*
 * Binds two live data fields of a PayablePaymentViewModel to two EditTexts on the payment card.
 * setViewModel, invalidateAll and the slot callbacks only set bits in dirtyFlags under the
 * object's lock and request a rebind; executeBindings takes and clears the bits and refreshes only
 * the fields whose masks match. The constructor's call to invalidateAll makes one full pass happen
 * before any model is set.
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

import org.valdator.bangla.taka.converter.activity.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.PayablePaymentViewModel;

public class PaymentBinding extends PaymentBaseBinding {

    /**
     * Holds slots 3 to 5 for untagged views; slots 0 to 2, the root and the two EditTexts, come
     * from the layout's binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Bits 0x1-0x2 mark changed live data fields, 0x4 a new view model, 0x8 a full rebind.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.cvPayment, 3);
        viewIds.put(R.id.tvPaymentDate, 4);
        viewIds.put(R.id.tvPaymentAmount, 5);
    }

    public PaymentBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private PaymentBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 2 is the number of observed slots, 0 and 1.
        super(
                bindingComponent, view, 2,
                (CardView) objects[3],
                (EditText) objects[2],
                (EditText) objects[1],
                (ConstraintLayout) objects[0],
                (TextView) objects[5],
                (TextView) objects[4]
        );

        paymentLayout.setTag(null);
        etPaymentDate.setTag(null);
        etPaymentAmount.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x8, so the first pass re-reads both slots; with no model
        // yet, both texts are null.
        invalidateAll();
    }

    @Override
    public void setViewModel(PayablePaymentViewModel viewModel) {
        mVm = viewModel;
        synchronized (this) {
            // 0x4 is part of both masks, 0xd and 0xe, so both slots are re-registered against the
            // new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set after this point for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PayablePaymentViewModel viewModel = mVm;
        String viewModelDate = null;
        String viewModelAmount = null, viewModelDateLiveDataToString = null;

        // 0xf covers all four bits; 0xd is 0x8, 0x4 and slot 0's bit 0x1, and 0xe is 0x8, 0x4 and
        // slot 1's bit 0x2. Example: a change in slot 1 alone gives flags 0x2, so only the 0xe
        // block and its setText run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelAmountLiveData = null;
                if (viewModel != null) {
                    viewModelAmountLiveData = viewModel.getAmountLiveData();
                }

                // Registers slot 0 on the model's amount live data; with a null model the slot is
                // cleared and the text stays null.
                updateLiveDataRegistration(0, viewModelAmountLiveData);

                if (viewModelAmountLiveData != null) {
                    viewModelAmount = (String) viewModelAmountLiveData.getValue();
                }

                if (viewModelAmount != null) {
                    // The text written by the 0xd setText below is taken from this variable.
                    viewModelDate = viewModelAmount.toString();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelDateLiveData = null;
                if (viewModel != null) {
                    viewModelDateLiveData = viewModel.getDateLiveData();
                }

                // Registers slot 1 on the date live data, whose value is written under mask 0xe.
                updateLiveDataRegistration(1, viewModelDateLiveData);

                if (viewModelDateLiveData != null) {
                    viewModelDateLiveDataToString = (String) viewModelDateLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(etPaymentDate, viewModelDate);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(etPaymentAmount, viewModelDateLiveDataToString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int bindingIndex) {
        // fieldIndex is the slot number from updateLiveDataRegistration; slot 0 sets 0x1 and slot
        // 1 sets 0x2, matching the masks in executeBindings, and returning true makes the base
        // class request a rebind.
        switch (fieldIndex) {
            case 0:
                return onChangePaymentDate((LiveData) fieldObject, bindingIndex);
            case 1:
                return onChangePaymentAmount((LiveData) fieldObject, bindingIndex);
        }
        return false;
    }

    private boolean onChangePaymentDate(LiveData liveData, int bindingIndex) {
        // Only binding index 0 changes the flags; any other index returns false.
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaymentAmount(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
