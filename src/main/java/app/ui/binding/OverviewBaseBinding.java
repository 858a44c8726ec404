/*
 * Holds the views of an overview screen so callers can fill them directly: a duration spinner, a
 * debtor list and five amount and summary texts. The protected constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding and stores each view once in a final
 * field. The subclass decides which mapped view goes to which parameter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OverviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatSpinner durationSpinner;

    @NonNull
    public final RecyclerView debtorList;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView amountPendingText;

    @NonNull
    public final TextView top5Text;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView unpaidText;

    /**
     * Arguments are matched by position, so a caller whose array slots are in a different order
     * must reorder them to fit this list.
     */
    protected OverviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatSpinner durationSpinner
            , RecyclerView debtorList
            , TextView amountText
            , TextView amountPendingText
            , TextView top5Text
            , TextView totalAmountText
            , TextView unpaidText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationSpinner = durationSpinner;
        this.debtorList = debtorList;
        this.amountText = amountText;
        this.amountPendingText = amountPendingText;
        this.top5Text = top5Text;
        this.totalAmountText = totalAmountText;
        this.unpaidText = unpaidText;
    }
}
