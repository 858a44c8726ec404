/*
 * Declares the abstract data-binding base for the exchange screen. It holds the layout's spinners,
 * buttons, texts, edit fields, progress container and divider as public final fields, plus a
 * protected RecordViewModel slot that subclasses fill through setViewModel. A subclass resolves
 * the views and calls the constructor. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RecordViewModel;

public abstract class ExchangeBaseBinding extends ViewDataBinding {

    /**
     * Arguments are matched by position, not by name, and several land in fields with other names:
     * currentRateText is stored as fromAmountText, rrpsRateText as rateText, resetButton as
     * clearButton and rateEdit as feeEdit. A subclass must therefore pass its views in exactly
     * this order.
     */
    protected ExchangeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatSpinner currencySpinner
            , ImageButton swapButton
            , TextView currentRateText
            , TextView feeInCurrencyText
            , ImageButton refreshButton
            , TextView rrpsRateText
            , FrameLayout progressLayout
            , EditText amountEdit
            , ImageButton resetButton
            , ImageView statusIcon
            , EditText rateEdit
            , View addShadowView
            , TextView tvFeeDirection
            , TextView resultLabel
            , TextView rateLabel
            , AppCompatSpinner TargetSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.currencySpinner = currencySpinner;
        this.swapButton = swapButton;
        this.fromAmountText = currentRateText;
        this.toAmountText = feeInCurrencyText;
        this.refreshButton = refreshButton;
        this.rateText = rrpsRateText;
        this.progressContainer = progressLayout;
        this.amountEdit = amountEdit;
        this.clearButton = resetButton;
        this.flagImage = statusIcon;
        this.feeEdit = rateEdit;
        this.divider = addShadowView;
        this.statusText = tvFeeDirection;
        this.errorText = resultLabel;
        this.hintText = rateLabel;
        this.targetSpinner = TargetSpinner;
    }

    /**
     * Null until a subclass's setViewModel stores a model; no getter is declared here, so only
     * subclasses read it.
     */
    protected RecordViewModel mViewModel;
    /**
     * Implementations decide how the model reaches the views; the annotation allows a null
     * argument.
     */
    public abstract void setViewModel(@Nullable RecordViewModel Model);

    @NonNull
    public final AppCompatSpinner currencySpinner;

    @NonNull
    public final ImageButton swapButton;

    @NonNull
    public final TextView fromAmountText;

    @NonNull
    public final TextView toAmountText;

    @NonNull
    public final ImageButton refreshButton;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final EditText amountEdit;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final EditText feeEdit;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatSpinner targetSpinner;
}
