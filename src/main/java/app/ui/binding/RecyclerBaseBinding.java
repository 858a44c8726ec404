/*
 * Holds one RecyclerView for list layouts; the protected constructor forwards the component, root
 * and field count to ViewDataBinding and stores the list once.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
