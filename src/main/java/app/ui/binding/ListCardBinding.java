/*
 * Holds the card, list and title views of a list-card layout for a subclass that looks them up,
 * passing only the component, root and observed-field count to the base ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class ListCardBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final TextView titleView;

    protected ListCardBinding(Object bindingComponent, View root, int localFieldCount,
                              androidx.cardview.widget.CardView cardView,
                              androidx.recyclerview.widget.RecyclerView recyclerView,
                              TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
