/*
 * View binding for one invoice row. bind fetches six text views under a CardView root by id, in
 * the order amount, date, due date, name, type and item count, and throws naming the first one
 * that is absent; inflate creates the row layout and binds it. The date view is typed
 * AppCompatTextView and the others TextView, and each cast fails if the layout puts a view of
 * another type at that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

public final class InvoiceRowBinding {

    /**
     * Only reachable through getRoot, which returns it as a CardView.
     */
    private final CardView rootView;
    public final TextView tvInvoiceAmount;
    public final AppCompatTextView tvInvoiceDate;
    public final TextView tvInvoiceDueDate;
    public final TextView tvInvoiceName;
    public final TextView tvInvoiceType;
    public final TextView tvTotalInvoiceItems;

    private InvoiceRowBinding(CardView rootView, TextView tvInvoiceAmount, AppCompatTextView tvInvoiceDate, TextView tvInvoiceDueDate, TextView tvInvoiceName, TextView tvInvoiceType, TextView tvTotalInvoiceItems) {
        this.rootView = rootView;
        this.tvInvoiceAmount = tvInvoiceAmount;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceDueDate = tvInvoiceDueDate;
        this.tvInvoiceName = tvInvoiceName;
        this.tvInvoiceType = tvInvoiceType;
        this.tvTotalInvoiceItems = tvTotalInvoiceItems;
    }

    public static InvoiceRowBinding bind(View rootView) {
        // id holds the last looked-up view, used in the error when one is missing
        int id;
        // The nested checks stop at the first null. If the first three views are present but the
        // name view is missing, id is R.id.tvInvoiceName when the block ends, and the type and
        // item-count lookups never run.
        missingId: {
            id = R.id.tvInvoiceAmount;
            TextView tvInvoiceAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceAmount != null) {
                id = R.id.tvInvoiceDate;
                AppCompatTextView tvInvoiceDate = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvInvoiceDate != null) {
                    id = R.id.tvInvoiceDueDate;
                    TextView tvInvoiceDueDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvInvoiceDueDate != null) {
                        id = R.id.tvInvoiceName;
                        TextView tvInvoiceName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvInvoiceName != null) {
                            id = R.id.tvInvoiceType;
                            TextView tvInvoiceType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (tvInvoiceType != null) {
                                id = R.id.tvTotalInvoiceItems;
                                TextView tvTotalInvoiceItems = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (tvTotalInvoiceItems != null) {
                                    // Every argument here has been checked non-null, so all public
                                    // fields are set; only the CardView cast can still fail.
                                    return new InvoiceRowBinding((CardView) rootView, tvInvoiceAmount, tvInvoiceDate, tvInvoiceDueDate, tvInvoiceName, tvInvoiceType, tvTotalInvoiceItems);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its full resource name so the message shows which view the layout
        // lacks.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static InvoiceRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root even though the root is not
        // attached here. Attaching is left to the addView below, so bind always gets the row's own
        // root.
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
