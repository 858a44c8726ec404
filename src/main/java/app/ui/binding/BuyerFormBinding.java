/*
 * Keeps five form inputs in step with five LiveData<String> sources of a BuyerViewModel.
 * bindViewModel stores the model and sets a bit, and LiveData change callbacks arrive through
 * onFieldChange, which sets the bit of that source. requestRebind then leads to executeBindings,
 * which takes and clears the bits under the lock, re-registers and reads each affected LiveData,
 * and writes the values into their inputs. The long dirtyFlags is the state the callbacks and
 * executeBindings share, and every access to it is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.BuyerViewModel;

/**
 * Binds five form inputs to five LiveData<String> fields of a BuyerViewModel. Each field has its own
 * dirty bit, so a change to one field rewrites only its input.
 */
public class BuyerFormBinding extends BuyerFormBaseBinding {

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Views without binding expressions go to slots 6 to 12; slots 0 to 5 hold the root and the
     * five EditTexts.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.frameLayout4, 6);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.cvBuyerAddress, 7);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.textView24, 8);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.textView25, 9);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.textView26, 10);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.textView28, 11);
        viewIdMap.put(org.valdator.bangla.taka.converter.activity.R.id.textView29, 12);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getAddress()
        flag 1 (0x2L): viewModel.getPhone()
        flag 2 (0x4L): viewModel.getName()
        flag 3 (0x8L): viewModel.getEmail()
        flag 4 (0x10L): viewModel.getWorksAt()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): everything
    */
    private long dirtyFlags = -1L;

    /**
     * Thirteen slots cover the root, the five inputs and the seven views from viewIdMap. There are
     * no included layouts, hence the null.
     */
    public BuyerFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, (
                null), viewIdMap));

    }

    private BuyerFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 is the number of LiveData registration slots, ids 0 to 4, used by
        // updateLiveDataRegistration and the cases of onFieldChange. A slot holding a different
        // view type would throw ClassCastException here.
        super(component, root, 5
                , (CardView) bindings[7]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );


        // Resets the tags of the five inputs and the root once mapBindings has placed them in the
        // array.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later, then
        // schedules the first full pass.
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x40 is the everything bit, and every mask in executeBindings includes it, so the next pass
     * re-reads all five sources. This also replaces the field's initial -1 during construction.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is address, 1
        // phone, 2 name, 3 email and 4 the getWebsiteLiveData source. Any other id returns false,
        // which tells the caller no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField0((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelField1((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelField2((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelField3((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelField4((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField0(LiveData<String> viewModelField, int fieldId) {
        // Only fieldId 0 is treated as a change; the bit is set under the lock, and returning true
        // makes the caller schedule a rebind. The other four handlers differ only in their bit:
        // 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeViewModelField1(LiveData<String> viewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeViewModelField2(LiveData<String> viewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeViewModelField3(LiveData<String> viewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeViewModelField4(LiveData<String> viewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else return false;
    }

    /**
     * Stores the model and sets bit 0x20, which every mask in executeBindings contains, so the
     * next pass re-reads and re-registers all five sources of the new model.
     * notifyPropertyChanged(3) announces the change to listeners of property 3 before the rebind
     * is requested.
     */
    @Override
    public void bindViewModel(BuyerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes the field in one locked step. A change arriving during this
        // pass therefore sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads the model once so every branch of this pass uses the same instance. With a null
        // model, each LiveData stays null and each affected input is handed null text.
        BuyerViewModel viewModel = this.viewModel;
        String viewModelGetAddressViewModelAddressField = null;
        String viewModelGetNameViewModelNameField = null;
        String viewModelGetPhoneViewModelPhoneField = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress1 = null;
        String viewModelGetEmailViewModelEmailField = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWorksAt = null;
        String viewModelGetWorksAtViewModelWorksAtField = null;

        // 0x7f covers bits 0 to 6. When none is set, reading is skipped and no setText below runs
        // either, because each of their masks lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the address bit 0x1 plus the model bit 0x20 plus the everything bit 0x40.
            // For example, when the address LiveData fires, onChangeViewModelField0 sets 0x1. This
            // pass then finds 0x1 & 0x61 nonzero, while 0x1 & 0x62, 0x64, 0x68 and 0x70 are all 0,
            // so only the address is read and only fifthInput is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            viewModelAddress1 = viewModel.getAddressLiveData();
                        }
                        // Re-registers slot 0 with the current LiveData, so a new model's source
                        // is observed in place of the old one; passing null clears the slot.
                        updateLiveDataRegistration(0, viewModelAddress1);


                        if (viewModelAddress1 != null) {
                            viewModelGetAddressViewModelAddressField = viewModelAddress1.getValue()
                            ;
                        }


                if (viewModelGetAddressViewModelAddressField != null) {
                    viewModelGetAddressViewModelAddressField = viewModelGetAddressViewModelAddressField.toString();
                }
            }
            // Same pattern for the phone source, with bit 0x2, registration slot 1 and
            // fourthInput.
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            viewModelPhone = viewModel.getPhoneLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelPhone);


                        if (viewModelPhone != null) {
                            viewModelGetPhoneViewModelPhoneField = viewModelPhone.getValue()
                            ;
                        }


                if (viewModelGetPhoneViewModelPhoneField != null) {
                    viewModelGetPhoneViewModelPhoneField = viewModelGetPhoneViewModelPhoneField.toString();
                }
            }
            // Name source: bit 0x4, slot 2, written to thirdInput.
            if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            viewModelName = viewModel.getNameLiveData();
                        }
                        updateLiveDataRegistration(2, viewModelName);


                        if (viewModelName != null) {
                            viewModelGetNameViewModelNameField = viewModelName.getValue()
                            ;
                        }


                if (viewModelGetNameViewModelNameField != null) {
                    viewModelGetNameViewModelNameField = viewModelGetNameViewModelNameField.toString();
                }
            }
            // Email source: bit 0x8, slot 3, written to secondInput.
            if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            viewModelEmail = viewModel.getEmailLiveData();
                        }
                        updateLiveDataRegistration(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            viewModelGetEmailViewModelEmailField = viewModelEmail.getValue()
                            ;
                        }


                if (viewModelGetEmailViewModelEmailField != null) {
                    viewModelGetEmailViewModelEmailField = viewModelGetEmailViewModelEmailField.toString();
                }
            }
            // Bit 0x10 and slot 4 read the source returned by getWebsiteLiveData; its value is
            // written to firstInput.
            if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            viewModelWorksAt = viewModel.getWebsiteLiveData();
                        }
                        updateLiveDataRegistration(4, viewModelWorksAt);


                        if (viewModelWorksAt != null) {
                            viewModelGetWorksAtViewModelWorksAtField = viewModelWorksAt.getValue()
                            ;
                        }


                if (viewModelGetWorksAtViewModelWorksAtField != null) {
                    viewModelGetWorksAtViewModelWorksAtField = viewModelGetWorksAtViewModelWorksAtField.toString();
                }
            }
        }
        // All writes come after all reads, each under the same mask as its read, so an input is
        // only touched when its value was refreshed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, viewModelGetWorksAtViewModelWorksAtField);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, viewModelGetEmailViewModelEmailField);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, viewModelGetNameViewModelNameField);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.fourthInput, viewModelGetPhoneViewModelPhoneField);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.fifthInput, viewModelGetAddressViewModelAddressField);
        }
    }
}
