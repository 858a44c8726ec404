/*
 * Holds three views assigned once by subclasses through the constructor: a FloatingActionButton, a
 * ConstraintLayout container and a RecyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FabRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    /**
     * Parameter order is fabButton, container, listView, which differs from the field order, so
     * callers must pass views in this order.
     */
    protected FabRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.recyclerview.widget.RecyclerView listView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabButton = fabButton;
        this.container = container;
        this.listView = listView;
    }
}
