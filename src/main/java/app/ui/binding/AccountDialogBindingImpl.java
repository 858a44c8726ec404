/*
 * Data binding for the account dialog layout. The public constructor maps seven views into an
 * array, hands slots 1 to 6 to the FormBaseBinding constructor and keeps slot 0 as the root
 * FrameLayout. The layout has no binding expressions, so dirtyFlags is the only state:
 * markAllDirty sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

public class AccountDialogBindingImpl extends FormBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed and
     * holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.vAccountBackground, 1);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.title, 2);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.llAccountList, 3);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.newAccountName, 4);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.btnAddAccount, 5);
        sViewsWithIds.put(org.valdator.bangla.taka.converter.activity.R.id.btnCloseAccountDialog, 6);
    }
    // pending binding bits; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public AccountDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 7 slots: the root plus the six ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AccountDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[3], (EditText) bindings[4], (TextView) bindings[2], (View) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared here, and
        // setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.mVm = viewModel;
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value works, since every check in this class only compares dirtyFlags
            // with 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever asks for a rebind.
        return false;
    }
}
