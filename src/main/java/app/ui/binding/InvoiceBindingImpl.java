/*
 * Mirrors four LiveData<String> values of InvoiceEditViewModel (discount rate, date, due date and
 * VAT rate) into four edit fields. Bits in mDirtyFlags record what changed, set by setViewModel,
 * markDirty and the LiveData callbacks routed through onFieldChange. executeBindings takes and
 * clears those bits under the lock, re-reads and re-registers only the affected LiveData, and
 * writes the matching text fields. The constructor maps views from the inflated root, clears their
 * mapping tags and calls markDirty, so the first pass binds everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.InvoiceEditViewModel;

public class InvoiceBindingImpl extends InvoiceBinding {

    /**
     * Slots 5 through 24 come from view ids. Slot 0 is read as the scroll-view root and slots 1 to
     * 4 as the four edit fields, none of which appear in this map, so the array needs 25 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.frameLayout3, 5);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.cvInvoice, 6);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvInvoiceId, 7);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvDate, 8);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.textView9, 9);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.spBuyers, 10);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvDueDate, 11);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvInvPaymentType, 12);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.spInvPaymentType, 13);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvSubTotal, 14);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvDiscountTitle, 15);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llDiscount, 16);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvDiscountAmount, 17);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvVatTitle, 18);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llVat, 19);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvVatAmount, 20);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvInvoiceTotalPrice, 21);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvInvoiceItems, 22);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.invoiceItemList, 23);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.fabAddInvoiceItem, 24);
    }

    private final NestedScrollView scrollView;
    /**
     * Bit layout: 0x1 discount rate, 0x2 date, 0x4 due date, 0x8 VAT rate, 0x10 view model
     * replaced, 0x20 full rebind from markDirty. Starting at -1 sets every bit, so the first pass
     * refreshes all four fields.
     */
    private long mDirtyFlags = -1L;

    public InvoiceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable InvoiceEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs in the view-model bit without clearing bits already pending, then notifies
            // property listeners with id 9 and schedules a pass. Every mask in executeBindings
            // includes 0x10, so all four fields are re-read from the new model.
            mDirtyFlags |= (long) 0x10;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Plain assignment is enough because every mask in executeBindings includes 0x20, so
            // this single bit covers all the others.
            mDirtyFlags = (long) 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to
        // updateLiveDataRegistration: 0 discount rate, 1 date, 2 due date, 3 VAT rate. Returning
        // true lets the base class request a rebind; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onFieldOneChanged((LiveData<String>) observable, fieldId);
            case 1:
                return onFieldTwoChanged((LiveData<String>) observable, fieldId);
            case 2:
                return onFieldThreeChanged((LiveData<String>) observable, fieldId);
            case 3:
                return onFieldFourChanged((LiveData<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onFieldOneChanged(LiveData<String> discountRate, int fieldId) {
        // Only fieldId 0 marks the value as changed; the bit set here is matched by mask 0x31 in
        // executeBindings and ends up in etFirst.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldTwoChanged(LiveData<String> date, int fieldId) {
        // Bit 0x2 is matched by mask 0x32 and rewrites etSecond.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldThreeChanged(LiveData<String> dueDate, int fieldId) {
        // Bit 0x4 is matched by mask 0x34 and rewrites etThird.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldFourChanged(LiveData<String> vatRate, int fieldId) {
        // Bit 0x8 is matched by mask 0x38 and rewrites etFourth.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while this pass
        // runs sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVatRate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDueDate = null;
        java.lang.String viewModelVatRateToString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDiscountRate = null;
        java.lang.String etSecondToString = null;
        java.lang.String etFourthToString = null;
        java.lang.String etFirstToString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDate1 = null;
        // Reads the field once into a local so all four blocks use the same model during this
        // pass.
        InvoiceEditViewModel viewModel = this.viewModel;
        java.lang.String etFirstViewModelDiscountRateToString = null;

        // 0x3f covers all six bits; when none is set, nothing below runs.
        if ((dirtyFlags & 0x3fL) != 0) {



                // Mask 0x31 fires for a discount-rate change, a new view model or markDirty. For
                // example, flags of 0x8 after a VAT-rate change skip this block and the date and
                // due-date blocks, and only etFourth is rewritten.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.discountRate
                            viewModelDiscountRate = viewModel.getDiscountRate();
                        }
                        // Called even when the LiveData is null, so a null view model drops the
                        // old observer on slot 0. A non-null value is observed again, which keeps
                        // its later changes flowing into onFieldChange.
                        updateLiveDataRegistration(0, viewModelDiscountRate);


                        if (viewModelDiscountRate != null) {
                            // read viewModel.discountRate.getValue()
                            etFirstViewModelDiscountRateToString = viewModelDiscountRate.getValue();
                        }


                        if (etFirstViewModelDiscountRateToString != null) {
                            // read viewModel.discountRate.getValue().toString()
                            etFirstToString = etFirstViewModelDiscountRateToString.toString();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate1 = viewModel.getDate();
                        }
                        updateLiveDataRegistration(1, viewModelDate1);


                        if (viewModelDate1 != null) {
                            // read viewModel.date.getValue()
                            viewModelDate = viewModelDate1.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.dueDate
                            viewModelDueDate = viewModel.getDueDate();
                        }
                        updateLiveDataRegistration(2, viewModelDueDate);


                        // The due-date value is held in etSecondToString, which is written to
                        // etThird below, not to etSecond.
                        if (viewModelDueDate != null) {
                            // read viewModel.dueDate.getValue()
                            etSecondToString = viewModelDueDate.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.vatRate
                            viewModelVatRate = viewModel.getVatRate();
                        }
                        updateLiveDataRegistration(3, viewModelVatRate);


                        if (viewModelVatRate != null) {
                            // read viewModel.vatRate.getValue()
                            viewModelVatRateToString = viewModelVatRate.getValue();
                        }


                        if (viewModelVatRateToString != null) {
                            // read viewModel.vatRate.getValue().toString()
                            etFourthToString = viewModelVatRateToString.toString();
                        }
                }
        }
        // The write phase repeats the read masks, so a field is rewritten only when its value was
        // just read. A null model or a null LiveData value reaches setText as null.
        if ((dirtyFlags & 0x31L) != 0) {

            java.lang.String n = etFirstToString;
            String nullSafeMetric = n != null ? n : null;

            // TextViewBindingAdapter.setText skips the write when the new text matches the field's
            // current contents, so the cursor is not reset while the user types.
            TextViewBindingAdapter.setText(this.etFirst, nullSafeMetric);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            String nullSafe = viewModelDate != null ? viewModelDate : null;
            TextViewBindingAdapter.setText(this.etSecond, nullSafe);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            String nullSafe = etSecondToString != null ? etSecondToString : null;
            TextViewBindingAdapter.setText(this.etThird, nullSafe);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            String nullSafe = etFourthToString != null ? etFourthToString : null;
            TextViewBindingAdapter.setText(this.etFourth, nullSafe);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings still owes work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private InvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one slot per observed LiveData. The edit fields come
        // from slots 3, 1, 2 and 4 in etFirst-to-etFourth order, so etFirst is slot 3, not slot 1.
        super(bindingComponent, root, 4
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
        );
        // Clears the tags that the four edit fields and the root scroll view carried for mapping,
        // then registers this binding on the root. markDirty runs last and sets 0x20, so the first
        // pass fills every field once all final fields are assigned.
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.etThird.setTag(null);
        this.etFourth.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
