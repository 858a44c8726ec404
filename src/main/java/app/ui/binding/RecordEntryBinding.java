/*
 * Binds the record entry screen without any observed data. The constructor maps the layout into
 * seventeen slots, passes sixteen of them to the parent as typed views, keeps the root ScrollView,
 * and marks the binding dirty so one rebind runs. executeBindings then only clears the flags.
 * setViewModel stores the record model in the parent's field but neither marks anything dirty nor
 * requests a rebind, and nothing in this class reads the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

import app.viewmodel.RecordViewModel;

public class RecordEntryBinding extends ExchangeBaseBinding  {

    /**
     * Covers slots 1 to 16 of the mapped array; slot 0 is the ScrollView root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.rec_background, 2);
        sViewsWithIds.put(R.id.btn_add_credit, 3);
        sViewsWithIds.put(R.id.btn_add_debit, 4);
        sViewsWithIds.put(R.id.etRecordAmount, 5);
        sViewsWithIds.put(R.id.btn_date, 6);
        sViewsWithIds.put(R.id.spRecordTypes, 7);
        sViewsWithIds.put(R.id.btnAddRecType, 8);
        sViewsWithIds.put(R.id.note, 9);
        sViewsWithIds.put(R.id.account_spinner, 10);
        sViewsWithIds.put(R.id.btnAddAccount, 11);
        sViewsWithIds.put(R.id.imgBtnCamera, 12);
        sViewsWithIds.put(R.id.imvInvoice, 13);
        sViewsWithIds.put(R.id.rec_menu_btn_left, 14);
        sViewsWithIds.put(R.id.rec_menu_btn_center, 15);
        sViewsWithIds.put(R.id.rec_menu_btn_right, 16);
    }
    private final ScrollView scrollView;

    public RecordEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private RecordEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. The account
        // spinner (slot 10) comes first, and the menu buttons go center, left, right (slots 15,
        // 14, 16). Reordering either list without the other hands views to the wrong fields or
        // fails a cast.
        super(bindingComponent, root, 0
                , (AppCompatSpinner) bindings[10]
                , (ImageButton) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageButton) bindings[8]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[1]
                , (EditText) bindings[5]
                , (ImageButton) bindings[12]
                , (ImageView) bindings[13]
                , (EditText) bindings[9]
                , (View) bindings[2]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (AppCompatSpinner) bindings[7]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        markDirtyAll();
    }
    public void markDirtyAll() {
        synchronized(this) {
            // Any non-zero value here makes hasPendingBindings return true until executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(RecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's markDirtyAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
