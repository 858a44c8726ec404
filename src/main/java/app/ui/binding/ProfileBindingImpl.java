/*
 * Binds an institution profile view model to five EditText fields. Each of five LiveData
 * properties (address, phone, website, name and email) owns one dirty bit and one local field
 * slot. setViewModel sets a shared bit, markAllDirty sets a full-rebind bit, and an observed
 * LiveData change sets its own bit through onFieldChange. executeBindings takes the flags and
 * zeroes them under the lock, re-reads and re-registers each dirty property, and writes its string
 * into the paired field. The pairing is address to etPurchasePrice, phone to etQuantity, website
 * to etRecordAmount, name to etUnitCost and email to etNote.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.InstitutionProfileViewModel;

public class ProfileBindingImpl extends BaseRecordDetailBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views without bindings take slots 6 to 16. Slots 1 to 5 hold the bound EditTexts, whose tags
    // the constructor clears, and slot 0 holds the root scroll view.
    sViewsWithIds.put(R.id.frameLayout4, 6);
    sViewsWithIds.put(R.id.tvProfileInfo, 7);
    sViewsWithIds.put(R.id.cvProfileIcon, 8);
    sViewsWithIds.put(R.id.textView23, 9);
    sViewsWithIds.put(R.id.imvInstLogo, 10);
    sViewsWithIds.put(R.id.cvProfileAddress, 11);
    sViewsWithIds.put(R.id.textView24, 12);
    sViewsWithIds.put(R.id.textView25, 13);
    sViewsWithIds.put(R.id.textView26, 14);
    sViewsWithIds.put(R.id.textView28, 15);
    sViewsWithIds.put(R.id.textView29, 16);
  }

  // views
  @NonNull
  private final NestedScrollView scrollView;

  // bits 0x1-0x10: observed LiveData fields, 0x20: view model, 0x40: full rebind
  private long mDirtyFlags = -1L;

  public ProfileBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  private ProfileBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // 5 is the number of local observable fields, one per LiveData property, matching ids 0 to 4
    // used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
    );
    this.etPurchasePrice.setTag(null);
    this.etNote.setTag(null);
    this.etUnitCost.setTag(null);
    this.etQuantity.setTag(null);
    this.etRecordAmount.setTag(null);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Setting bit 0x20 makes every property branch in executeBindings run, because each mask from
   * 0x61 to 0x70 includes 0x20. notifyPropertyChanged(12) reports a change of property id 12 to
   * callbacks registered on this binding, and requestRebind schedules executeBindings.
   */
  @Override
  public void setViewModel(@Nullable InstitutionProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  public void markAllDirty() {
    synchronized(this) {
      // 0x40 lies outside every property bit but inside every mask, so a full rebind re-reads all
      // five properties. It replaces the flags rather than ORing into them.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * localFieldId selects the LiveData slot. Each handler accepts only fieldId 0, the whole-value
   * change, and returns true so the base class schedules a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData0((LiveData) object, fieldId);
      case 1 :
        return onChangeLiveData1((LiveData) object, fieldId);
      case 2 :
        return onChangeLiveData2((LiveData) object, fieldId);
      case 3 :
        return onChangeLiveData3((LiveData) object, fieldId);
      case 4 :
        return onChangeLiveData4((LiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is address, so its bit 0x1 is tested by the 0x61 mask. The other handlers follow the
   * same pattern: 0x2 phone, 0x4 website, 0x8 name and 0x10 email.
   */
  private boolean onChangeLiveData0(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLiveData1(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLiveData2(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLiveData3(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLiveData4(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing the flags under the lock means a change arriving during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InstitutionProfileViewModel viewModel = this.viewModel;
    java.lang.String viewModelAddressDataToString = null;
    java.lang.String viewModelPhoneData = null;
    LiveData viewModelPhone = null;
    java.lang.String viewModelAddressData = null;
    java.lang.String viewModelWebsiteDataToString = null;
    java.lang.String viewModelPhoneDataToString = null;
    java.lang.String viewModelWebsiteData = null;
    LiveData viewModelAddress = null;
    LiveData viewModelName = null;
    java.lang.String viewModelNameDataToString = null;
    LiveData viewModelWebsite = null;
    java.lang.String viewModelNameData = null;
    LiveData viewModelEmail = null;
    java.lang.String viewModelEmailData = null;
    java.lang.String viewModelEmailDataToString = null;

    // 0x7f covers all seven bits. Each inner mask combines one property bit with the view-model
    // bit 0x20 and the full-rebind bit 0x40. For example, an email change alone leaves dirtyFlags
    // at 0x10, so only the 0x70 branch runs.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                // Registration runs even when the view model is null, passing null so that slot 0
                // stops observing any earlier address LiveData. A new LiveData replaces the old
                // observer.
                updateLiveDataRegistration(0, viewModelAddress);


                if (viewModelAddress != null) {
                    // The value is cast to String, so a LiveData holding another type throws
                    // ClassCastException here. A null value ends up as null text.
                    viewModelAddressData = (java.lang.String) viewModelAddress.getValue();
                }

                viewModelAddressDataToString = (viewModelAddressData) != null?viewModelAddressData.toString():null;
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    viewModelPhoneData = (java.lang.String) viewModelPhone.getValue();
                }

                viewModelPhoneDataToString = (viewModelPhoneData) != null?viewModelPhoneData.toString():null;
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.website
                    viewModelWebsite = viewModel.getWebsite();
                }
                updateLiveDataRegistration(2, viewModelWebsite);


                if (viewModelWebsite != null) {
                    viewModelWebsiteData = (java.lang.String) viewModelWebsite.getValue();
                }

                viewModelWebsiteDataToString = (viewModelWebsiteData) != null?viewModelWebsiteData.toString():null;
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    viewModelNameData = (java.lang.String) viewModelName.getValue();
                }

                viewModelNameDataToString = (viewModelNameData) != null?viewModelNameData.toString():null;
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(4, viewModelEmail);


                if (viewModelEmail != null) {
                    viewModelEmailData = (java.lang.String) viewModelEmail.getValue();
                }

                viewModelEmailDataToString = (viewModelEmailData) != null?viewModelEmailData.toString():null;
        }
    }
    // The write masks match the read masks above, so each field is updated only in a pass that
    // also recomputed its string.
    if ((dirtyFlags & 0x61L) != 0) {

        // TextViewBindingAdapter.setText compares the new text with the current text and leaves
        // the view untouched when they are equal.
        TextViewBindingAdapter.setText(this.etPurchasePrice, viewModelAddressDataToString);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        TextViewBindingAdapter.setText(this.etNote, viewModelEmailDataToString);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        TextViewBindingAdapter.setText(this.etUnitCost, viewModelNameDataToString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.etQuantity, viewModelPhoneDataToString);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        TextViewBindingAdapter.setText(this.etRecordAmount, viewModelWebsiteDataToString);
    }
  }
}
