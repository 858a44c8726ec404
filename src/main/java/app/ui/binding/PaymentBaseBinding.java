/*
 * Declares the data-binding base for a payment card: it holds the card, its layout, two EditTexts,
 * two labels and the PayablePaymentViewModel last assigned. A subclass supplies the views, already
 * cast, through the constructor and implements setViewModel, which stores the model in mVm so
 * getViewModel can return it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PayablePaymentViewModel;

public abstract class PaymentBaseBinding extends ViewDataBinding {

    // Views
    public final CardView cvPayment;

    public final EditText etPaymentDate;

    public final EditText etPaymentAmount;

    public final ConstraintLayout paymentLayout;

    public final TextView tvPaymentAmount;

    public final TextView tvPaymentDate;

    // ViewModels
    protected PayablePaymentViewModel mVm;

    protected PaymentBaseBinding(
            Object bindingComponent, View root, int localFieldCount,
            CardView cvPayment,
            EditText etPaymentDate,
            EditText etPaymentAmount,
            ConstraintLayout paymentLayout,
            TextView tvPaymentAmount,
            TextView tvPaymentDate
    ) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.cvPayment = cvPayment;
        this.etPaymentDate = etPaymentDate;
        this.etPaymentAmount = etPaymentAmount;
        this.paymentLayout = paymentLayout;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentDate = tvPaymentDate;
    }

    public abstract void setViewModel(PayablePaymentViewModel viewModel);

    public PayablePaymentViewModel getViewModel() {
        return mVm;
    }
}
