/*
 * Binds a payable detail layout to a PayableViewModel by observing five LiveData String values in
 * local slots 0 to 4 and copying them into five EditTexts. A LiveData change, setViewModel or
 * markDirty sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the instance lock. For each mask that matches, it fetches the LiveData,
 * re-registers its observer and writes the value. Views without expressions come from the id table
 * and go to BuyerDetailBaseBinding unbound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.PayableViewModel;

import org.valdator.bangla.taka.converter.activity.R;

public class PayableFragmentBinding extends BuyerDetailBaseBinding {

    /**
     * Only slots 6 to 14 are listed. Slot 0 is the root, and slots 1 to 5, the five EditTexts, are
     * found by mapBindings through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cvPayable, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.textView91, 9);
        sViewsWithIds.put(R.id.tvPayableAmount, 10);
        sViewsWithIds.put(R.id.tvPayableNote, 11);
        sViewsWithIds.put(R.id.tvPayments, 12);
        sViewsWithIds.put(R.id.paymentList, 13);
        sViewsWithIds.put(R.id.fabAddPayment, 14);
    }

    // Dirty bits: 0x1-0x10 observed LiveData slots 0-4, 0x20 view model, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public PayableFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, five tagged inputs and nine table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private PayableFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views before setRootTag attaches
        // this binding to the root.
        this.addressInput.setTag(null);
        this.amountInput.setTag(null);
        this.nameInput.setTag(null);
        this.noteInput.setTag(null);
        this.phoneInput.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x40.
        markDirty();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and slots 0 to 4 set bits 0x1
     * to 0x10. A true result makes ViewDataBinding request a rebind. Example: a change on slot 3
     * sets 0x8, and the next executeBindings matches only mask 0x68, so only noteInput is
     * rewritten.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayable((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDate((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNote((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that a LiveData observer reports, and only then is bit
     * 0x1 set under the lock. The four helpers below follow the same pattern for bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    private boolean onChangeViewModelPayable(LiveData<String> ViewModelPayable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(LiveData<String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(LiveData<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(LiveData<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData<String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new model invalidates all five LiveData references. Bit 0x20, which every mask in
     * executeBindings includes, makes each one be fetched and re-registered. Property id 10 is
     * announced before the rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable PayableViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x40. Since 0x40 is in every
     * mask, the whole layout is refreshed anyway.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a LiveData change that arrives
        // during the bind sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. With a null view model, each slot is re-registered with null,
        // which drops its observer, and each input's text is set to null.
        androidx.lifecycle.LiveData<String> viewModelPayable = null;
        java.lang.String viewModelAmountSrtObject = null;
        androidx.lifecycle.LiveData<String> viewModelPayableAmount = null;
        java.lang.String viewModelDateSrtObject = null;
        java.lang.String viewModelPayableSrtObject = null;
        java.lang.String viewModelNameSrtObject = null;
        androidx.lifecycle.LiveData<String> viewModelName = null;
        androidx.lifecycle.LiveData<String> viewModelNote = null;
        androidx.lifecycle.LiveData<String> viewModelDate = null;
        java.lang.String viewModelNoteSrt = null;
        java.lang.String viewModelNoteSrtObject = null;
        PayableViewModel viewModel = this.viewModel;
        java.lang.String viewModelAmountObject = null;

        // 0x7f covers all seven bits. Each inner mask is 0x60 (new model or full rebind) plus one
        // slot bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 selects slot 0, read from getCreditorPhoneLive.
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.creditorPhoneLive
                    viewModelPayable = viewModel.getCreditorPhoneLive();
                }
                // Moves the slot 0 observer to the current LiveData and unregisters the previous
                // one, so a replaced model stops triggering this binding.
                updateLiveDataRegistration(0, viewModelPayable);


                if (viewModelPayable != null) {
                    // read viewModel.payable.getValue()
                    viewModelPayableSrtObject = viewModelPayable.getValue();
                }
            }
            // 0x62 selects slot 1, read from getCreditorNameLive.
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getCreditorNameLive();
                }
                updateLiveDataRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameSrtObject = viewModelName.getValue();
                }
            }
            // 0x64 selects slot 2, read from getAmountLive. toString on the String value returns
            // it unchanged, and null stays null.
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelPayableAmount = viewModel.getAmountLive();
                }
                updateLiveDataRegistration(2, viewModelPayableAmount);


                if (viewModelPayableAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountSrtObject = viewModelPayableAmount.getValue();
                }


                if (viewModelAmountSrtObject != null) {
                    // read viewModel.amount.getValue().toString()
                    viewModelAmountObject = viewModelAmountSrtObject.toString();
                }
            }
            // 0x68 selects slot 3, read from getNoteLive.
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNoteLive();
                }
                updateLiveDataRegistration(3, viewModelNote);


                if (viewModelNote != null) {
                    // read viewModel.note.getValue()
                    viewModelNoteSrtObject = viewModelNote.getValue();
                }


                if (viewModelNoteSrtObject != null) {
                    // read viewModel.note.getValue().toString()
                    viewModelNoteSrt = viewModelNoteSrtObject.toString();
                }
            }
            // 0x70 selects slot 4, read from getDate.
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(4, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateSrtObject = viewModelDate.getValue();
                }
            }
        }
        // Each write uses the same mask as its fetch, so a value left null by a skipped block is
        // never written. nameInput takes slot 1, phoneInput slot 0, addressInput slot 2,
        // amountInput slot 4 and noteInput slot 3. TextViewBindingAdapter.setText skips the write
        // when the shown text already matches.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameSrtObject);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPayableSrtObject);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAmountObject);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelDateSrtObject);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, viewModelNoteSrt);
        }
    }
}
