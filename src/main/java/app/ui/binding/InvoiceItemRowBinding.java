/*
 * Binds the invoice item row layout by direct lookup, without data binding. bind finds each
 * required child of an existing row by id, while inflate creates the row from
 * R.layout.item_invoice_item and then delegates to bind. Lookups run in a fixed order inside a
 * labeled block. The first missing view breaks out, and the id left in the local variable names it
 * in the thrown NullPointerException. The resulting object only holds references, and getRoot
 * returns the row's LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

/**
 * View holder for one invoice item row. Every listed child is required.
 */
public final class InvoiceItemRowBinding {

    @NonNull
    public final ImageView imvInvoiceListItem;

    @NonNull
    public final AppCompatTextView tvInvoiceItemName;

    @NonNull
    public final TextView tvInvoiceItemQuantity;

    @NonNull
    public final TextView tvInvoiceItemTotalPrice;

    @NonNull
    public final TextView tvInvoiceItemUnitPrice;

    @NonNull
    private final LinearLayout mRootView;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private InvoiceItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvInvoiceListItem,
                                @NonNull AppCompatTextView tvInvoiceItemName, @NonNull TextView tvInvoiceItemQuantity,
                                @NonNull TextView tvInvoiceItemTotalPrice, @NonNull TextView tvInvoiceItemUnitPrice) {
        this.mRootView = rootView;
        this.imvInvoiceListItem = imvInvoiceListItem;
        this.tvInvoiceItemName = tvInvoiceItemName;
        this.tvInvoiceItemQuantity = tvInvoiceItemQuantity;
        this.tvInvoiceItemTotalPrice = tvInvoiceItemTotalPrice;
        this.tvInvoiceItemUnitPrice = tvInvoiceItemUnitPrice;
    }

    @NonNull
    public static InvoiceItemRowBinding bind(@NonNull View rootView) {
        // Declared outside the block so the id of the failed lookup is still readable after the
        // break.
        int id;
        // Control reaches the code after this block only through a break; the successful path
        // returns from inside it.
        missingId: {
            id = R.id.imvInvoiceListItem;
            // findChildViewById searches the row's children. A view with this id but another type
            // fails the cast with ClassCastException instead of reaching the null check.
            ImageView imvInvoiceListItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvInvoiceListItem == null) {
                break missingId;
            }
            id = R.id.tvInvoiceItemName;
            AppCompatTextView tvInvoiceItemName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceItemName == null) {
                break missingId;
            }
            id = R.id.tvInvoiceItemQuantity;
            TextView tvInvoiceItemQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceItemQuantity == null) {
                break missingId;
            }
            id = R.id.tvInvoiceItemTotalPrice;
            TextView tvInvoiceItemTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceItemTotalPrice == null) {
                break missingId;
            }
            id = R.id.tvInvoiceItemUnitPrice;
            TextView tvInvoiceItemUnitPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceItemUnitPrice == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws.
            return new InvoiceItemRowBinding((LinearLayout) rootView, imvInvoiceListItem, tvInvoiceItemName, tvInvoiceItemQuantity,
                    tvInvoiceItemTotalPrice, tvInvoiceItemUnitPrice);
        }
        // getResourceName turns the numeric id into its resource name, in the form
        // package:id/entry. If the quantity view is the first one absent, the message ends with
        // id/tvInvoiceItemQuantity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InvoiceItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters,
        // while the view is added explicitly below.
        View root = inflater.inflate(R.layout.item_invoice_item, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.mRootView;
    }
}
