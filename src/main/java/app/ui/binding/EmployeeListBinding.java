/*
 * Holds the employee list screen's RecyclerView, add button and root ConstraintLayout as public
 * final fields; EmployeeListBindingImpl passes them in from its mapped view array.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EmployeeListBinding extends ViewDataBinding {

    public final RecyclerView employeeList;
    public final FloatingActionButton fabAddEmployee;
    public final ConstraintLayout rootLayout;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register.
     */
    protected EmployeeListBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerView employeeListParam, final FloatingActionButton fabAddEmployeeParam, final ConstraintLayout rootLayoutParam) {
        super(bindingComponent, root, localFieldCount);
        this.employeeList = employeeListParam;
        this.fabAddEmployee = fabAddEmployeeParam;
        this.rootLayout = rootLayoutParam;
    }

}
