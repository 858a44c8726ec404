/*
 * Holds the receivable form's views and a nullable view model for a subclass to bind. The
 * constructor hands the binding component, root and observable slot count to ViewDataBinding and
 * then stores each view. setViewModel is left to the subclass, and getViewModel returns whatever
 * it last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ReceivableViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the receivable form views and an optional ReceivableViewModel. The concrete subclass decides
 * which fields are observed.
 */
public abstract class ReceivableFormBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    /**
     * ReceivableFormBindingImpl writes the debtor name, phone, amount, date and note texts into
     * these five fields, in that order.
     */
    public final EditText etFirst;
    public final EditText etSecond;
    public final EditText etThird;
    public final EditText etFourth;
    public final EditText etFifth;

    public final FloatingActionButton fab;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;

    /**
     * Stays null until setViewModel is called.
     */
    @Nullable
    protected ReceivableViewModel viewModel;

    /**
     * Implementations store the model and request a rebind. In ReceivableFormBindingImpl a null
     * model makes the next pass write null into all five edit fields.
     */
    public abstract void setViewModel(@Nullable ReceivableViewModel viewModel);

    /**
     * Reads the field directly and schedules nothing, so calling it leaves pending bindings
     * unchanged.
     */
    public ReceivableViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The parameter order is the contract with subclasses. Swapping two adjacent EditText or
     * TextView arguments compiles cleanly but binds the wrong views.
     */
    protected ReceivableFormBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , EditText etFirst
            , EditText etSecond
            , EditText etThird
            , EditText etFourth
            , EditText etFifth
            , FloatingActionButton fab
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , TextView textView1
            , TextView textView2
            , TextView textView3
            , TextView textView4
            , TextView textView5
            , TextView textView6
    ) {
        // localFieldCount must cover every field slot the subclass registers.
        super(bindingComponent, root, localFieldCount);
        // Views are stored only after super returns. ReceivableFormBindingImpl clears view tags
        // and schedules its first pass once this constructor has finished.
        this.cardView = cardView;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.etFourth = etFourth;
        this.etFifth = etFifth;
        this.fab = fab;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }
}
