/*
 * Base for a form row binding: it holds a check box, an edit text, two icons, a container and
 * three labels as public final fields, set once by the constructor from the views a subclass
 * passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordFormBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final EditText editText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final LinearLayout container;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;

    /**
     * Arguments are matched by position, so a subclass that swaps two ImageViews or TextViews
     * still compiles but fills the wrong fields. localFieldCount goes straight to ViewDataBinding.
     */
    protected RecordFormBinding(final Object bindingComponent, final View root, final int localFieldCount, final CheckBox checkBoxParam, final EditText editTextParam, final ImageView iconFirstParam, final ImageView iconSecondParam, final LinearLayout containerParam, final TextView labelFirstParam, final TextView labelSecondParam, final TextView labelThirdParam) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBoxParam;
        this.editText = editTextParam;
        this.iconFirst = iconFirstParam;
        this.iconSecond = iconSecondParam;
        this.container = containerParam;
        this.labelFirst = labelFirstParam;
        this.labelSecond = labelSecondParam;
        this.labelThird = labelThirdParam;
    }

}
