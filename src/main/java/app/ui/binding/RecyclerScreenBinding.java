/*
 * Holds a list screen's add button, root ConstraintLayout and RecyclerView as public final fields,
 * stored once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final FloatingActionButton fabAdd;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerList;

    /**
     * Takes the same three view types as EmployeeListBinding but in another parameter order:
     * button, root, then list.
     */
    protected RecyclerScreenBinding(final Object bindingComponent, final View root, final int localFieldCount, final FloatingActionButton fabAddParam, final ConstraintLayout rootLayoutParam, final RecyclerView recyclerListParam) {
        super(bindingComponent, root, localFieldCount);
        this.fabAdd = fabAddParam;
        this.rootLayout = rootLayoutParam;
        this.recyclerList = recyclerListParam;
    }

}
