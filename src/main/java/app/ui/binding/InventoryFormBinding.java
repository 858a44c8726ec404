/*
 * Connects an inventory form's four text fields to LiveData from the inventory model. setViewModel
 * and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the bits, re-reads and re-observes only the LiveData whose own bit (or the
 * model or all bit) is set, and pushes their String values into the matching fields. Each LiveData
 * owns one local field slot from 0 to 3, and onFieldChange routes a slot's change to the handler
 * that sets its bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.InventoryViewModel;

public class InventoryFormBinding extends InventoryFormBaseBinding  {

    /**
     * Covers slots 5 to 12 of the mapped array. Slot 0 is the scroll view root, and slots 1 to 4
     * are the tagged text fields bound below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout3, 5);
        sViewsWithIds.put(R.id.cvRecordType, 6);
        sViewsWithIds.put(R.id.tvTakeInventoryPhoto, 7);
        sViewsWithIds.put(R.id.imvInventory, 8);
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(R.id.tvInventoryPurchasePrice, 10);
        sViewsWithIds.put(R.id.tvInventoryUnitCost, 11);
        sViewsWithIds.put(R.id.tvInventoryQuantity, 12);
    }
    private final NestedScrollView scrollView;

    public InventoryFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private InventoryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields and matches the four LiveData slots
        // registered in executeBindings.
        super(bindingComponent, root, 4
                , (CardView) bindings[6]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
        );
        // Resets the layout tags that mapBindings read to find these views, so the tags do not
        // stay on them after mapping.
        this.amountFromEdit.setTag(null);
        this.amountToEdit.setTag(null);
        this.rateEdit.setTag(null);
        this.feeEdit.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        markDirtyAll();
    }
    /**
     * Assigns 0x20, the all bit, rather than ORing it in. Every mask in executeBindings includes
     * 0x20, so the next pass rewrites all four fields.
     */
    public void markDirtyAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(InventoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateLiveDataRegistration in executeBindings, not the handler
        // names: slot 0 is quantity (bit 0x1), 1 is purchase price (0x2), 2 is name (0x4) and 3 is
        // unit price (0x8). Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDate((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData observer reports, sets the bit and
        // returns true so a rebind is scheduled. Any other id is ignored, and the other three
        // handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.lifecycle.LiveData ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InventoryViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelQuantityGet = null;
        java.lang.String viewModelPurchasePriceGet = null;
        java.lang.String viewModelUnitPriceGet = null;
        androidx.lifecycle.LiveData viewModelQuantity = null;
        androidx.lifecycle.LiveData viewModelPurchasePrice = null;
        androidx.lifecycle.LiveData viewModelTitle = null;
        androidx.lifecycle.LiveData viewModelUnitPrice = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: if only the purchase-price LiveData changed, flags are 0x2. This 0x31 test
            // fails, 0x32 passes, 0x34 and 0x38 fail, and only rateEdit is rewritten below.
            if ((dirtyFlags & 0x31L) != 0) {
                    // With no model the LiveData is null: slot 0's registration is updated with
                    // null, and the text passed on below is null.
                    viewModelQuantity = (viewModel != null) ? viewModel.getQuantityLiveData() : null;
                    updateLiveDataRegistration(0, viewModelQuantity);


                    if (viewModelQuantity != null) {
                        // The cast requires each LiveData to hold a String; any other value type
                        // throws ClassCastException here.
                        viewModelQuantityGet = (java.lang.String) viewModelQuantity.getValue();
                    }


                    if (viewModelQuantityGet != null) {
                        viewModelQuantityGet = viewModelQuantityGet.toString();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    viewModelPurchasePrice = (viewModel != null) ? viewModel.getPurchasePriceLiveData() : null;
                    updateLiveDataRegistration(1, viewModelPurchasePrice);


                    if (viewModelPurchasePrice != null) {
                        viewModelPurchasePriceGet = (java.lang.String) viewModelPurchasePrice.getValue();
                    }


                    if (viewModelPurchasePriceGet != null) {
                        viewModelPurchasePriceGet = viewModelPurchasePriceGet.toString();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    viewModelTitle = (viewModel != null) ? viewModel.getNameLiveData() : null;
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGet = (java.lang.String) viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    viewModelUnitPrice = (viewModel != null) ? viewModel.getUnitPriceLiveData() : null;
                    updateLiveDataRegistration(3, viewModelUnitPrice);


                    if (viewModelUnitPrice != null) {
                        viewModelUnitPriceGet = (java.lang.String) viewModelUnitPrice.getValue();
                    }


                    if (viewModelUnitPriceGet != null) {
                        viewModelUnitPriceGet = viewModelUnitPriceGet.toString();
                    }
            }
        }
        // The name value goes to amountFromEdit, unit price to amountToEdit, purchase price to
        // rateEdit and quantity to feeEdit.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.amountFromEdit, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.amountToEdit, viewModelUnitPriceGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.rateEdit, viewModelPurchasePriceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.feeEdit, viewModelQuantityGet);
        }
    }
    /**
     * Starts as all ones, but the constructor's markDirtyAll replaces it with 0x20 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel quantity
        flag 1 (0x2L): viewModel purchase price
        flag 2 (0x4L): viewModel name
        flag 3 (0x8L): viewModel unit price
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): all
    flag mapping end*/
}
