/*
 * Holds references to the views of a buyer detail screen, together with a PayableViewModel slot.
 * The views are a card, five text inputs, a save button, a content layout, a list and six labels.
 * The protected constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding and stores each view once. Subclasses supply the views and implement
 * setViewModel, while getViewModel reads back the shared protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodel.PayableViewModel;

public abstract  class BuyerDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final FloatingActionButton fabSave;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView labelTotal;

    @NonNull
    public final TextView labelPaid;

    @NonNull
    public final TextView labelDue;

    @NonNull
    public final TextView labelDate;

    @NonNull
    public final TextView labelStatus;

    @NonNull
    public final TextView labelTitle;

    /**
     * Protected so that a subclass's setViewModel can store into it. getViewModel returns whatever
     * is stored here, or null before any assignment.
     */
    protected PayableViewModel viewModel;

    /**
     * Each view argument is stored unchanged in the final field of the same name, in parameter
     * order.
     */
    protected BuyerDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , EditText nameInput
            , EditText phoneInput
            , EditText addressInput
            , EditText amountInput
            , EditText noteInput
            , FloatingActionButton fabSave
            , ConstraintLayout contentLayout
            , RecyclerView itemList
            , TextView labelTotal
            , TextView labelPaid
            , TextView labelDue
            , TextView labelDate
            , TextView labelStatus
            , TextView labelTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.fabSave = fabSave;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.labelTotal = labelTotal;
        this.labelPaid = labelPaid;
        this.labelDue = labelDue;
        this.labelDate = labelDate;
        this.labelStatus = labelStatus;
        this.labelTitle = labelTitle;
    }

    /**
     * Accepts a nullable model, so each implementation has to handle being passed null.
     */
    public abstract void setViewModel(@Nullable PayableViewModel viewModel);

    @Nullable
    public PayableViewModel getViewModel() {
        return viewModel;
    }

}
