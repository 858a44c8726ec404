/*
 * Declares the data binding for a receivable payment card: six view references and the
 * ReceivablePaymentViewModel that bindings read. The constructor passes the binding component,
 * root view and observer-slot count to ViewDataBinding and stores each view in a final field, so
 * the views stay fixed for the binding's life. The subclass implements setViewModel, which stores
 * the model and schedules a rebind that writes its live data values into the two EditTexts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ReceivablePaymentViewModel;

/**
 * Holds the payment card views and the view model. The subclass binds data only to the two
 * EditTexts.
 */
public abstract class ReceivablePaymentBinding extends ViewDataBinding {

    public final CardView paymentCard;
    public final EditText paymentDateEdit;
    public final EditText paymentAmountEdit;
    public final ConstraintLayout paymentLayout;
    public final TextView paymentAmountLabel;
    public final TextView paymentDateLabel;

    /**
     * Set only through setViewModel and read when bindings execute. It may be null.
     */
    protected ReceivablePaymentViewModel mViewModel;

    /**
     * localFieldCount is how many observed values the base class tracks; the subclass passes 2,
     * one for each live data value.
     */
    protected ReceivablePaymentBinding(final Object bindingComponent, final View root, final int localFieldCount, final CardView paymentCardParam, final EditText paymentDateEditParam, final EditText paymentAmountEditParam, final ConstraintLayout paymentLayoutParam, final TextView paymentAmountLabelParam, final TextView paymentDateLabelParam) {
        super(bindingComponent, root, localFieldCount);
        this.paymentCard = paymentCardParam;
        this.paymentDateEdit = paymentDateEditParam;
        this.paymentAmountEdit = paymentAmountEditParam;
        this.paymentLayout = paymentLayoutParam;
        this.paymentAmountLabel = paymentAmountLabelParam;
        this.paymentDateLabel = paymentDateLabelParam;
    }

    public abstract void setViewModel(ReceivablePaymentViewModel viewModel);

}
