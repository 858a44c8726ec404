/*
 * Declares the data-binding base for a form with an action button, title, content layout, input
 * field, message and divider, plus the AccountViewModel most recently assigned. A subclass passes
 * in the mapped views and implements setViewModel, which stores the model in mVm for getViewModel
 * to return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final ImageButton btnAction;

    public final TextView tvTitle;

    public final LinearLayout llContent;

    public final EditText etInput;

    public final TextView tvMessage;

    public final View divider;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected AccountViewModel mVm;

    protected FormBaseBinding(
            Object bindingComponent,
            View root,
            int fieldCount,
            ImageButton btnAction,
            TextView tvTitle,
            LinearLayout llContent,
            EditText etInput,
            TextView tvMessage,
            View divider
    ) {
        super(bindingComponent, root, fieldCount);
        this.btnAction = btnAction;
        this.tvTitle = tvTitle;
        this.llContent = llContent;
        this.etInput = etInput;
        this.tvMessage = tvMessage;
        this.divider = divider;
    }

    /**
     * ViewModel setter.
     */
    public abstract void setViewModel(AccountViewModel vm);

    public AccountViewModel getViewModel() {
        return mVm;
    }
}
