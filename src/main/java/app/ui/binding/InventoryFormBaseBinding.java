/*
 * Provides the abstract data-binding base for the inventory converter form. It keeps the form's
 * card, four edit fields, layout, swap icon and five text views as public final fields, alongside
 * an InventoryViewModel slot. A subclass resolves the views and passes them positionally to the
 * constructor. The subclass also supplies setViewModel, the only writer of the model that
 * getViewModel returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InventoryViewModel;

/**
 * Base for inventory form bindings. Subclasses pass the resolved views in this exact order, and the
 * order is positional.
 */
public abstract class InventoryFormBaseBinding extends ViewDataBinding {

    /**
     * Each view is stored in a field with another name, e.g. etAmountFrom in amountFromEdit and
     * tvRateInfo in rateText. All four edit fields share the EditText type, so swapping their
     * positions compiles but binds the wrong views.
     */
    protected InventoryFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , EditText etAmountFrom
            , EditText etAmountTo
            , EditText etRate
            , EditText etFee
            , ConstraintLayout llConverter
            , ImageView swapIcon
            , TextView tvFromCurrency
            , TextView tvToCurrency
            , TextView tvResult
            , TextView tvRateInfo
            , TextView tvUpdatedAt
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardView = cardView;
        this.amountFromEdit = etAmountFrom;
        this.amountToEdit = etAmountTo;
        this.rateEdit = etRate;
        this.feeEdit = etFee;
        this.converterLayout = llConverter;
        this.swapImage = swapIcon;
        this.fromCurrencyText = tvFromCurrency;
        this.toCurrencyText = tvToCurrency;
        this.resultText = tvResult;
        this.rateText = tvRateInfo;
        this.updatedText = tvUpdatedAt;
    }

    protected InventoryViewModel mViewModel;
    public abstract void setViewModel(@Nullable InventoryViewModel Model);

    /**
     * Returns null until a subclass's setViewModel has stored a model, and again after it is
     * called with null.
     */
    public InventoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText amountFromEdit;

    @NonNull
    public final EditText amountToEdit;

    @NonNull
    public final EditText rateEdit;

    @NonNull
    public final EditText feeEdit;

    @NonNull
    public final ConstraintLayout converterLayout;

    @NonNull
    public final ImageView swapImage;

    @NonNull
    public final TextView fromCurrencyText;

    @NonNull
    public final TextView toCurrencyText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView updatedText;
}
