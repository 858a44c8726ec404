/*
 * Binds the dashboard filter panel. mapBindings fills a 25-slot array: slot 0 is the root
 * FrameLayout and the other 24 slots come from the id table. The private constructor casts each
 * slot and passes it to FilterBaseBinding, which keeps the views as public fields. The layout has
 * no expressions or observed fields, so executeBindings only clears the flag that markDirty sets,
 * and onFieldChange returns false for every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valdator.bangla.taka.converter.activity.R;

public class DashboardFilterBinding extends FilterBaseBinding {

    /**
     * Slots 1 to 24 match the layout ids one to one. The slot number here must equal the index
     * cast for the same view in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.filterBackground, 1);
        sViewsWithIds.put(R.id.filter_title, 2);
        sViewsWithIds.put(R.id.dashboard_filter_time_interval_checkbox_container, 3);
        sViewsWithIds.put(R.id.filter_time_interval_checkbox, 4);
        sViewsWithIds.put(R.id.tvDateRange, 5);
        sViewsWithIds.put(R.id.btn_date_from, 6);
        sViewsWithIds.put(R.id.btn_date_to, 7);
        sViewsWithIds.put(R.id.dashboard_filter_credit_debit_checkbox_container, 8);
        sViewsWithIds.put(R.id.filter_credit_debit_checkbox, 9);
        sViewsWithIds.put(R.id.tvCreditDebit, 10);
        sViewsWithIds.put(R.id.amount_type_radio_group, 11);
        sViewsWithIds.put(R.id.dashboard_filter_credit_and_debit_radio_btn, 12);
        sViewsWithIds.put(R.id.dashboard_filter_credit_radio_btn, 13);
        sViewsWithIds.put(R.id.dashboard_filter_debit_radio_btn, 14);
        sViewsWithIds.put(R.id.dashboard_filter_record_type_checkbox_container, 15);
        sViewsWithIds.put(R.id.filter_record_type_checkbox, 16);
        sViewsWithIds.put(R.id.tvTypeFilter, 17);
        sViewsWithIds.put(R.id.filter_record_type_list, 18);
        sViewsWithIds.put(R.id.dashboard_filter_note_checkbox_container, 19);
        sViewsWithIds.put(R.id.filter_note_checkbox, 20);
        sViewsWithIds.put(R.id.tvNoteFilter, 21);
        sViewsWithIds.put(R.id.rec_filter_note_input, 22);
        sViewsWithIds.put(R.id.filter_menu_btn_left, 23);
        sViewsWithIds.put(R.id.filter_menu_btn_right, 24);
    }
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first bind.
     */
    private long mDirtyFlags = -1L;

    public DashboardFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the root slot plus the 24 table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        switch(localFieldId) {
            default:
                    return false;
        }
    }

    private DashboardFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FilterBaseBinding's parameter order. Slot 11 becomes
        // amountTypeRadioGroup, slot 23 becomes btnMenuLeft, and slot 1, typed as a plain View,
        // becomes filterBackground. The radio buttons in slots 12, 13 and 14 arrive as the fourth,
        // sixth and seventh arguments, with the slot 8 container between them.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            );
        // The root stays in this subclass because FilterBaseBinding has no field for it. Its
        // layout tag is cleared before setRootTag links the binding to it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the single empty bind that clears the initial dirty flag.
        markDirty();
    }
}
