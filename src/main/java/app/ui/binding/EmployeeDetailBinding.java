/*
 * Binds six observable fields of an EmployeeViewModel to six EditText views on the employee detail
 * screen. The public constructor uses mapBindings to collect the layout's views into a 24-slot
 * array, and the private constructor casts them into the base class fields. setViewModel,
 * invalidateAll and the live data callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes just the fields whose masks
 * match. Every read and write of dirtyFlags happens under the object's lock, so a bit set during a
 * binding pass is kept for the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.EmployeeViewModel;

public class EmployeeDetailBinding extends EmployeeDetailBaseBinding {

    /**
     * Maps IDs of views that carry no binding tag to their slots, 7 to 23, in the array
     * mapBindings returns; slots 0 to 6, the root and the tagged EditTexts, come from the layout's
     * own binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * The layout root from slot 0; kept so its tag can be cleared in the constructor.
     */
    private final NestedScrollView scrollView;

    // Bits 0x1-0x20 mark changed live data fields, 0x40 a new view model, 0x80 a full rebind.
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.frameLayout4, 7);

        viewIds.put(R.id.cvEmployeeAddress, 8);

        viewIds.put(R.id.tvIdCard, 9);
        viewIds.put(R.id.tvIdCardInstruction, 10);
        viewIds.put(R.id.llIdCard, 11);

        viewIds.put(R.id.tvTakeEmployeePhoto, 12);
        viewIds.put(R.id.llEmployeePhotoQrCode, 13);
        viewIds.put(R.id.imvEmployeePhoto, 14);
        viewIds.put(R.id.imvEmployeeQrCode, 15);

        viewIds.put(R.id.textView24, 16);
        viewIds.put(R.id.tvEmployeeId, 17);

        viewIds.put(R.id.btnDisplayDetail, 18);
        viewIds.put(R.id.llEmployeeMoreInfo, 19);
        viewIds.put(R.id.textView224, 20);
        viewIds.put(R.id.textView25, 21);
        viewIds.put(R.id.textView26, 22);
        viewIds.put(R.id.textView28, 23);
    }

    public EmployeeDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for 24 slots, one more than the highest index used, 23; the filled array is what
        // the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, viewIds));
    }

    @Override
    public void setViewModel(EmployeeViewModel viewModel) {
        this.mVm = viewModel;
        synchronized (this) {
            // 0x40 is part of every mask used in executeBindings, so all six fields are re-read
            // and re-registered against the new model.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough because, like 0x40, it appears in
            // every mask below.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step; a change that arrives after the copy
            // sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once so every block in this pass uses the same model even if setViewModel runs
        // meanwhile.
        EmployeeViewModel viewModel = mVm;

        String addressText = null;
        String employeeIdText;
        String phoneText;
        String emailText;
        String nameText;
        String salaryText;

        // 0xff covers all eight bits in use; with none set, every text stays null and all the
        // setText calls below are skipped.
        if ((0xffL & dirtyFlags) != 0) {
            // 0xc1 is the full-rebind bit 0x80, the new-model bit 0x40 and slot 0's bit 0x1.
            // Example: if only slot 1 changed, the flags are 0x2, so this block and its setText
            // are skipped and only the 0xc2 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelEmployeeIdLiveData = null;
                if (viewModel != null) {
                    viewModelEmployeeIdLiveData = viewModel.getEmployeeIdLiveData();
                }
                // Observes the current live data in slot 0 and drops the observer on any object
                // previously in that slot; with a null model the slot is cleared and the text
                // stays null.
                updateLiveDataRegistration(0, viewModelEmployeeIdLiveData);

                String employeeId = null;
                if (viewModelEmployeeIdLiveData != null) {
                    employeeId = (String) viewModelEmployeeIdLiveData.getValue();
                }

                employeeIdText = null;
                if (employeeId != null) {
                    employeeIdText = employeeId.toString();
                }
            } else {
                employeeIdText = null;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelPhoneLiveData = null;
                if (viewModel != null) {
                    viewModelPhoneLiveData = viewModel.getPhoneLiveData();
                }
                updateLiveDataRegistration(1, viewModelPhoneLiveData);

                String phone = null;
                if (viewModelPhoneLiveData != null) {
                    phone = (String) viewModelPhoneLiveData.getValue();
                }

                phoneText = null;
                if (phone != null) {
                    phoneText = phone.toString();
                }
            } else {
                phoneText = null;
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelEmailLiveData = null;
                if (viewModel != null) {
                    viewModelEmailLiveData = viewModel.getEmailLiveData();
                }
                updateLiveDataRegistration(2, viewModelEmailLiveData);

                String email = null;
                if (viewModelEmailLiveData != null) {
                    email = (String) viewModelEmailLiveData.getValue();
                }

                emailText = null;
                if (email != null) {
                    emailText = email.toString();
                }
            } else {
                emailText = null;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelNameLiveData = null;
                if (viewModel != null) {
                    viewModelNameLiveData = viewModel.getNameLiveData();
                }
                updateLiveDataRegistration(3, viewModelNameLiveData);

                String name = null;
                if (viewModelNameLiveData != null) {
                    name = (String) viewModelNameLiveData.getValue();
                }

                nameText = null;
                if (name != null) {
                    nameText = name.toString();
                }
            } else {
                nameText = null;
            }

            // Slot 4 holds an Integer rather than a String, so it is turned into text with
            // toString, e.g. 25000 becomes "25000".
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelSalaryLiveData = null;
                if (viewModel != null) {
                    viewModelSalaryLiveData = viewModel.getSalaryLiveData();
                }
                updateLiveDataRegistration(4, viewModelSalaryLiveData);

                Integer salary = null;
                if (viewModelSalaryLiveData != null) {
                    salary = (Integer) viewModelSalaryLiveData.getValue();
                }

                salaryText = null;
                if (salary != null) {
                    salaryText = salary.toString();
                }
            } else {
                salaryText = null;
            }

            // Unlike the other five texts, addressText is set to null where it is declared, so
            // this branch needs no else.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelAddressLiveData = null;
                if (viewModel != null) {
                    viewModelAddressLiveData = viewModel.getAddressLiveData();
                }
                updateLiveDataRegistration(5, viewModelAddressLiveData);

                String address = null;
                if (viewModelAddressLiveData != null) {
                    address = (String) viewModelAddressLiveData.getValue();
                }

                if (address != null) {
                    addressText = address.toString();
                }
            }
        } else {
            // Reached only when no flag is set; these assignments satisfy definite assignment,
            // since the setText calls below all skip in that case.
            employeeIdText = null;
            phoneText = null;
            emailText = null;
            nameText = null;
            salaryText = null;
        }

        // Each setText runs under the same mask as the block that computed its text, so a view is
        // written only in passes where its value was re-read.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeNid, addressText);
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeEmail, emailText);
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeId, employeeIdText);
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeName, nameText);
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeMobile, phoneText);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(etEmployeeSalary, salaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 and the 0x80 set by the
            // constructor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int bindingIndex) {
        // fieldIndex is the slot given to updateLiveDataRegistration, and each case sets bit 1 <<
        // fieldIndex, e.g. slot 3 sets 0x8, the bit the 0xc8 block checks. Returning true makes
        // the base class request a rebind; unknown slots return false and cause none.
        switch (fieldIndex) {
            case 0:
                return onChangeEmployeeEmail((LiveData) fieldObject, bindingIndex);
            case 1:
                return onChangeEmployeeSalary((LiveData) fieldObject, bindingIndex);
            case 2:
                return onChangeEmployeeMobile((LiveData) fieldObject, bindingIndex);
            case 3:
                return onChangeEmployeeNid((LiveData) fieldObject, bindingIndex);
            case 4:
                return onChangeEmployeeAge((LiveData) fieldObject, bindingIndex);
            case 5:
                return onChangeEmployeeName((LiveData) fieldObject, bindingIndex);
        }
        return false;
    }

    private boolean onChangeEmployeeEmail(LiveData liveData, int bindingIndex) {
        // Only binding index 0 is handled; any other index leaves the flags unchanged and returns
        // false.
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmployeeSalary(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmployeeMobile(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmployeeNid(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmployeeAge(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmployeeName(LiveData liveData, int bindingIndex) {
        if (bindingIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot numbers read here must match viewIds and the layout's binding tags; a view of the
     * wrong type fails its cast during construction.
     */
    private EmployeeDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 6 is the number of observed slots, 0 to 5, that executeBindings registers through
        // updateLiveDataRegistration.
        super(bindingComponent, view, 6,
                (Button) objects[18],
                (CardView) objects[8],
                (EditText) objects[4],
                (EditText) objects[6],
                (EditText) objects[2],
                (EditText) objects[1],
                (EditText) objects[5],
                (EditText) objects[3],
                (ConstraintLayout) objects[7],
                (AppCompatImageView) objects[14],
                (AppCompatImageView) objects[15],
                (LinearLayoutCompat) objects[19],
                (RelativeLayout) objects[13],
                (LinearLayoutCompat) objects[11],
                (TextView) objects[20],
                (TextView) objects[16],
                (TextView) objects[21],
                (TextView) objects[22],
                (TextView) objects[23],
                (TextView) objects[17],
                (TextView) objects[9],
                (TextView) objects[10],
                (TextView) objects[12]);

        this.scrollView = (NestedScrollView) objects[0];
        // Clears the binding tags that mapBindings used to locate these views.
        scrollView.setTag(null);
        etEmployeeNid.setTag(null);
        etEmployeeEmail.setTag(null);
        etEmployeeId.setTag(null);
        etEmployeeName.setTag(null);
        etEmployeeMobile.setTag(null);
        etEmployeeSalary.setTag(null);
        setRootTag(view);
        // Sets 0x80 and requests the first pass, so the views are filled once even if no model is
        // ever set; with mVm null that pass writes null to all six fields.
        invalidateAll();
    }
}
