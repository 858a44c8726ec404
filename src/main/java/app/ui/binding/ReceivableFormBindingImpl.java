/*
 * Pushes five String LiveData values of a ReceivableViewModel into five EditText fields, one
 * LiveData per observed slot. Each slot change and each setViewModel call ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings takes the bits; for each field whose mask
 * overlaps them, it re-registers the observer on the current model's LiveData, reads the value and
 * writes it to the view. The constructor sets the root tag and calls markDirty so the first pass
 * fills all fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.valdator.bangla.taka.converter.activity.R;

import app.viewmodel.ReceivableViewModel;

public class ReceivableFormBindingImpl extends ReceivableFormBinding {

    private static final SparseIntArray sViewsWithIds;
    // bits 0-4: observed fields of the view model, bit 5: view model, bit 6: rebind all
    private long dirtyFlags = -1L;

    static {
        // Slots 6 to 14 are found by id. mapBindings is sized to 15, one past the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvReceivable, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.textView91, 9);
        sViewsWithIds.put(R.id.tvReceivableAmount, 10);
        sViewsWithIds.put(R.id.tvReceivableNote, 11);
        sViewsWithIds.put(R.id.tvPayments, 12);
        sViewsWithIds.put(R.id.paymentList, 13);
        sViewsWithIds.put(R.id.fabAddPayment, 14);
    }

    public ReceivableFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
        
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns bit 6 alone instead of ORing it. Bit 6 is part of every per-field mask, 0x61
            // through 0x70, so the next pass rereads and writes all five fields.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration in executeBindings: 0 is
        // debtor phone, 1 date, 2 debtor name, 3 amount and 4 note. Each handler sets bit 1 <<
        // slot, which is the bit that field's mask tests.
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeModelNote((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeModelDate((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeModelAmount((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangeModelTotal((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Called for slot 0, which executeBindings registers to the debtor phone LiveData, so bit 0
     * gates the etSecond update.
     */
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData object, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNote(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDate(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAmount(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the note LiveData; its bit 0x10 is tested by mask 0x70 for etFifth.
     */
    private boolean onChangeModelTotal(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ReceivableViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Reports property id 13 as changed to property listeners before scheduling the rebind,
        // which then sees bit 5.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen in one locked step, so bits set by changes during this pass
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReceivableViewModel model = this.viewModel;
        String noteText = null;
        String debtorPhoneText;
        String dateText;
        String debtorNameText;
        String amountText;

        // 0x7f covers all seven bits, so this branch runs on any pending change. Each inner mask
        // is the field's own bit plus bit 5 (view model) and bit 6 (rebind all); for example, 0x61
        // is 0x1 | 0x20 | 0x40.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.lifecycle.LiveData debtorPhoneLiveData;
                if (model != null) {
                    debtorPhoneLiveData = model.getDebtorPhoneLiveData();
                } else {
                    debtorPhoneLiveData = null;
                }
                // Registering under slot 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0, which sets bit 0. A null model passes null and drops the
                // observer.
                updateLiveDataRegistration(0, debtorPhoneLiveData);
                if (debtorPhoneLiveData != null) {
                    debtorPhoneText = (String) debtorPhoneLiveData.getValue();
                } else {
                    debtorPhoneText = null;
                }
            } else {
                debtorPhoneText = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                androidx.lifecycle.LiveData dateLiveData;
                if (model != null) {
                    dateLiveData = model.getDateLiveData();
                } else {
                    dateLiveData = null;
                }
                updateLiveDataRegistration(1, dateLiveData);
                if (dateLiveData != null) {
                    dateText = (String) dateLiveData.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                androidx.lifecycle.LiveData debtorNameLiveData;
                if (model != null) {
                    debtorNameLiveData = model.getDebtorNameLiveData();
                } else {
                    debtorNameLiveData = null;
                }
                updateLiveDataRegistration(2, debtorNameLiveData);
                if (debtorNameLiveData != null) {
                    debtorNameText = (String) debtorNameLiveData.getValue();
                } else {
                    debtorNameText = null;
                }
            } else {
                debtorNameText = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                androidx.lifecycle.LiveData amountLiveData;
                if (model != null) {
                    amountLiveData = model.getAmountLiveData();
                } else {
                    amountLiveData = null;
                }
                updateLiveDataRegistration(3, amountLiveData);
                String amountValue;
                if (amountLiveData != null) {
                    amountValue = (String) amountLiveData.getValue();
                } else {
                    amountValue = null;
                }
                // toString on a String returns the same text; null stays null, so the field is
                // cleared.
                if (amountValue != null) {
                    amountText = amountValue.toString();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.LiveData noteLiveData;
                if (model != null) {
                    noteLiveData = model.getNoteLiveData();
                } else {
                    noteLiveData = null;
                }
                updateLiveDataRegistration(4, noteLiveData);
                String noteValue;
                if (noteLiveData != null) {
                    noteValue = (String) noteLiveData.getValue();
                } else {
                    noteValue = null;
                }
                if (noteValue != null) {
                    noteText = noteValue.toString();
                }
            }
        } else {
            // Reached only when no tracked bit is set, in which case none of the setters below run
            // either.
            noteText = null;
            debtorPhoneText = null;
            dateText = null;
            debtorNameText = null;
            amountText = null;
        }
        // Setters use the same masks as the reads, so a field left null above because its bit was
        // clear is never written. For example, an amount change gives dirtyFlags 0x8; only 0x8 &
        // 0x68 is nonzero, so only etThird is updated.
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.etFirst, debtorNameText);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.etSecond, debtorPhoneText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.etThird, amountText);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.etFourth, dateText);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(this.etFifth, noteText);
        }
    }

    private ReceivableFormBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // The local field count of 5 matches the five LiveData slots. bindings[0] is cast to
        // ConstraintLayout, so the layout's root must be one.
        super(DataBindingComponent, view, 5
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
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                );



        etFirst.setTag(null);
        etSecond.setTag(null);
        etThird.setTag(null);
        etFourth.setTag(null);
        etFifth.setTag(null);
        constraintLayout.setTag(null);

        setRootTag(view);

        markDirty();
    }
}
