/*
 * Holds references to a buyer list screen's RecyclerView, add button and root ConstraintLayout.
 * The protected constructor passes the component, root and observed-field count to ViewDataBinding
 * and stores each view once in a final field, with the views supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract  class BuyerListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView buyerList;

    @NonNull
    public final FloatingActionButton addBuyerButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected BuyerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView buyerList
            , FloatingActionButton addBuyerButton
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyerList = buyerList;
        this.addBuyerButton = addBuyerButton;
        this.rootLayout = rootLayout;
    }
}
