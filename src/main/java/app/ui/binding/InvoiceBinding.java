/*
 * Declares the widget references and view-model slot for the invoice edit layout's binding,
 * leaving setViewModel to a subclass. A subclass looks up every view and passes it through the
 * protected constructor, which stores each one in a final field so it cannot be swapped later. The
 * base ViewDataBinding receives only the component, the root and the count of observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InvoiceEditViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class InvoiceBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cvInvoice;

    /**
     * etFirst through etFourth are the text fields the implementation fills from the discount
     * rate, date, due date and VAT rate, in that order.
     */
    public final android.widget.EditText etFirst;
    public final android.widget.EditText etSecond;
    public final android.widget.EditText etThird;
    public final android.widget.EditText etFourth;

    public final FloatingActionButton fabAddInvoiceItem;

    public final androidx.constraintlayout.widget.ConstraintLayout invoiceFrame;

    public final androidx.recyclerview.widget.RecyclerView invoiceItemList;

    /**
     * Holds the model given to setViewModel; it stays null until that is called, and getViewModel
     * then returns null.
     */
    @Nullable
    protected InvoiceEditViewModel viewModel;
    public final androidx.appcompat.widget.LinearLayoutCompat llDiscount;
    public final androidx.appcompat.widget.LinearLayoutCompat llVat;
    public final androidx.appcompat.widget.AppCompatSpinner spBuyers;
    public final androidx.appcompat.widget.AppCompatSpinner spInvPaymentType;

    public final TextView textView9;

    public final TextView tvDate;

    public final TextView tvDiscountAmount;

    public final TextView tvDiscountTitle;

    public final TextView tvDueDate;

    public final TextView tvInvPaymentType;

    public final TextView tvInvoiceId;

    public final TextView tvInvoiceItems;

    public final TextView tvInvoiceTotalPrice;

    public final TextView tvSubTotal;

    public final TextView tvVatAmount;

    public final TextView tvVatTitle;

    /**
     * Implemented in the subclass, which stores the model in the protected viewModel field that
     * getViewModel returns.
     */
    public abstract void setViewModel(@Nullable InvoiceEditViewModel viewModel);

    public InvoiceEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Parameters arrive in a fixed order that the subclass matches slot by slot, with several of
     * the same type in a row, so a swapped argument still compiles but binds the wrong view.
     * localFieldCount sizes the base class's table of observed fields; the invoice implementation
     * passes 4, one per LiveData it watches.
     */
    protected InvoiceBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cvInvoice
            , android.widget.EditText etFirst
            , android.widget.EditText etSecond
            , android.widget.EditText etThird
            , android.widget.EditText etFourth
            , FloatingActionButton fabAddInvoiceItem
            , androidx.constraintlayout.widget.ConstraintLayout invoiceFrame
            , androidx.recyclerview.widget.RecyclerView invoiceItemList
            , androidx.appcompat.widget.LinearLayoutCompat llDiscount
            , androidx.appcompat.widget.LinearLayoutCompat llVat
            , androidx.appcompat.widget.AppCompatSpinner spBuyers
            , androidx.appcompat.widget.AppCompatSpinner spInvPaymentType
            , TextView textView9
            , TextView tvDate
            , TextView tvDiscountAmount
            , TextView tvDiscountTitle
            , TextView tvDueDate
            , TextView tvInvPaymentType
            , TextView tvInvoiceId
            , TextView tvInvoiceItems
            , TextView tvInvoiceTotalPrice
            , TextView tvSubTotal
            , TextView tvVatAmount
            , TextView tvVatTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cvInvoice = cvInvoice;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.etFourth = etFourth;
        this.fabAddInvoiceItem = fabAddInvoiceItem;
        this.invoiceFrame = invoiceFrame;
        this.invoiceItemList = invoiceItemList;
        this.llDiscount = llDiscount;
        this.llVat = llVat;
        this.spBuyers = spBuyers;
        this.spInvPaymentType = spInvPaymentType;
        this.textView9 = textView9;
        this.tvDate = tvDate;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvDueDate = tvDueDate;
        this.tvInvPaymentType = tvInvPaymentType;
        this.tvInvoiceId = tvInvoiceId;
        this.tvInvoiceItems = tvInvoiceItems;
        this.tvInvoiceTotalPrice = tvInvoiceTotalPrice;
        this.tvSubTotal = tvSubTotal;
        this.tvVatAmount = tvVatAmount;
        this.tvVatTitle = tvVatTitle;
    }
}
