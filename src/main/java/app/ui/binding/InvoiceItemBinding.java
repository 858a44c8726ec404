package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * View references for an invoice list item, found by id without data binding.
 */
public final class InvoiceItemBinding {

    private final CardView rootView;
    public final TextView invoiceAmount;
    public final AppCompatTextView invoiceDate;
    public final TextView invoiceDueDate;
    public final TextView invoiceName;
    public final TextView invoiceType;
    public final TextView totalItems;

    private InvoiceItemBinding(CardView rootView, TextView invoiceAmount, AppCompatTextView invoiceDate, TextView invoiceDueDate, TextView invoiceName, TextView invoiceType, TextView totalItems) {
        this.rootView = rootView;
        this.invoiceAmount = invoiceAmount;
        this.invoiceDate = invoiceDate;
        this.invoiceDueDate = invoiceDueDate;
        this.invoiceName = invoiceName;
        this.invoiceType = invoiceType;
        this.totalItems = totalItems;
    }

    public static InvoiceItemBinding bind(View rootView) {
        // id holds the last looked-up view, used in the error when one is missing
        int id;
        // Lookups run in field order. The first null leaves this block with id still naming that
        // view, and only that view is reported.
        missingId: {
            id = R.id.tvInvoiceAmount;
            TextView invoiceAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (invoiceAmount != null) {
                id = R.id.tvInvoiceDate;
                // Unlike the others, this view is cast to AppCompatTextView, so the layout must
                // declare that type or a subclass of it.
                AppCompatTextView invoiceDate = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (invoiceDate != null) {
                    id = R.id.tvInvoiceDueDate;
                    TextView invoiceDueDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (invoiceDueDate != null) {
                        id = R.id.tvInvoiceName;
                        TextView invoiceName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (invoiceName != null) {
                            id = R.id.tvInvoiceType;
                            TextView invoiceType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (invoiceType != null) {
                                id = R.id.tvTotalInvoiceItems;
                                TextView totalItems = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (totalItems != null) {
                                    // The root is cast to CardView, so any other root type throws
                                    // ClassCastException.
                                    return new InvoiceItemBinding((CardView) rootView, invoiceAmount, invoiceDate, invoiceDueDate, invoiceName, invoiceType, totalItems);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the id. An id unknown to the
        // resources throws here instead.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static InvoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent supplies layout params. The view is added only when
        // attachToParent is true, and then parent needs to be non-null.
        View root = inflater.inflate(R.layout.item_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return rootView;
    }

}
