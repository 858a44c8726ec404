/*
 * Builds the export dialog binding. mapBindings fills 27 slots from the id table, slots 1 to 26 go
 * to ExportDialogBinding in its parameter order, and slot 0, the root FrameLayout, is kept here.
 * The layout has no binding expressions, so binding only switches dirtyFlags between set and
 * cleared; callers drive the dialog through the public view fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExportDialogBindingImpl extends ExportDialogBinding {

    /**
     * Each slot number must match the index that the private constructor casts; for example, slot
     * 16 is the note filter input and slot 26 is the loading frame.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.viewExportBackground, 1);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvExportTitle, 2);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_time_interval_checkbox_container, 3);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvTitleTimeInterval, 4);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvExportDateFrom, 5);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvExportDateTo, 6);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_credit_debit_checkbox_container, 7);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvTitleCreditFilter, 8);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rgAmountType, 9);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_credit_and_debit_radio_btn, 10);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_credit_radio_btn, 11);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_debit_radio_btn, 12);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_record_type_checkbox_container, 13);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llExportRecordTypeFilter, 14);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.filter_note_checkbox_container, 15);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.etExportNoteFilter, 16);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvTitleExportMethods, 17);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rgExportFileType, 18);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rbExportPdfToSDCard, 19);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rbExportCsvToSDCard, 20);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rbExportPdfToPrinter, 21);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rbExportPdfByEmail, 22);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.rbExportCsvByEmail, 23);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvCancelExport, 24);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.tvConfirmExport, 25);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.flExportLoading, 26);
    }
    // pending binding bits; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public ExportDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 27 slots: the 26 ids above plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private ExportDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast turns an array slot into the type the base field expects, and a view of
        // another type at that id throws ClassCastException here. For example, slot 9,
        // rgAmountType, must be a RadioGroup to become amountTypeGroup.
        super(bindingComponent, root, 0, (EditText) bindings[16], (RadioButton) bindings[10], (LinearLayout) bindings[7], (RadioButton) bindings[11], (RadioButton) bindings[12], (LinearLayout) bindings[15], (LinearLayout) bindings[13], (LinearLayout) bindings[3], (FrameLayout) bindings[26], (LinearLayout) bindings[14], (RadioButton) bindings[23], (RadioButton) bindings[20], (RadioButton) bindings[22], (RadioButton) bindings[21], (RadioButton) bindings[19], (RadioGroup) bindings[9], (RadioGroup) bindings[18], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[4], (View) bindings[1]);
        // The base class declares no root field, so the root FrameLayout is held here. Its layout
        // tag is cleared once mapping is done, and setRootTag stores this binding on the root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // hasPendingBindings only tells zero from nonzero, so 1 is enough.
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which here does nothing but clear the flag.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the same lock that markAllDirty sets it under, so
            // hasPendingBindings reads a consistent value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // markAllDirty.
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0 there are no observed fields, so this returns false and
        // triggers nothing.
        return false;
    }
}
