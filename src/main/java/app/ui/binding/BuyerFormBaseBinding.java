/*
 * Keeps the buyer form's views as final public fields, plus a nullable BuyerViewModel slot that a
 * subclass fills through bindViewModel. The protected constructor receives every view already
 * resolved by a subclass and only stores it, so the base looks nothing up and shows no data
 * itself. How the inputs and labels reflect the view model depends entirely on the subclass's
 * bindViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.viewmodel.BuyerViewModel;

/**
 * Holds the buyer form views: five inputs, the title and subtitle, and the credit, debit and
 * balance labels.
 */
public abstract class BuyerFormBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;

    @androidx.annotation.NonNull
    public final android.widget.EditText firstInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText secondInput;

    @androidx.annotation.NonNull
    public final android.widget.EditText thirdInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText fourthInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText fifthInput;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditLabel;
    @androidx.annotation.NonNull
    public final android.widget.TextView debitLabel;
    @androidx.annotation.NonNull
    public final android.widget.TextView balanceLabel;

    // variables

    @androidx.annotation.Nullable
    protected BuyerViewModel viewModel;

    protected BuyerFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView
            , EditText firstInput
            , EditText secondInput
            , EditText thirdInput
            , EditText fourthInput
            , EditText fifthInput
            , androidx.constraintlayout.widget.ConstraintLayout formLayout
            , TextView titleLabel
            , TextView subtitleLabel
            , TextView creditLabel
            , TextView debitLabel
            , TextView balanceLabel
    ) {
        // Parameter order is the contract with subclasses: the five EditText arguments share one
        // type, so swapping two of them still compiles and wires the wrong input to a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.formLayout = formLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.creditLabel = creditLabel;
        this.debitLabel = debitLabel;
        this.balanceLabel = balanceLabel;
    }

    /**
     * Abstract, so each concrete subclass decides how the given view model reaches the views; a
     * null argument is not rejected here, and the viewModel field is marked Nullable.
     */
    public abstract void bindViewModel(BuyerViewModel viewModel);

}
