/*
 * Wraps an inflated item_buyer layout, a CardView holding three text views, in an object that
 * exposes those views as fields. inflate builds the view tree and hands it to bind, which looks up
 * each child by ID and either returns the binding or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

public final class BuyerItemBinding {

    private final CardView rootView;

    public final TextView tvBuyerAddress;

    public final TextView tvBuyerMobile;

    public final AppCompatTextView tvBuyerName;

    private BuyerItemBinding(CardView rootView, TextView tvBuyerAddress, TextView tvBuyerMobile, AppCompatTextView tvBuyerName) {
        this.rootView = rootView;
        this.tvBuyerAddress = tvBuyerAddress;
        this.tvBuyerMobile = tvBuyerMobile;
        this.tvBuyerName = tvBuyerName;
    }

    /**
     * Looks up the three children in a fixed order and stops at the first one that is absent; the
     * root itself is cast to CardView, so a root of another type fails with a ClassCastException.
     */
    public static BuyerItemBinding bind(View view) {
        // Holds the ID being looked up, so after a failed lookup the error names that view's
        // resource.
        int id = R.id.tvBuyerAddress;
        TextView tvBuyerAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tvBuyerAddress);

        if (tvBuyerAddress != null) {
            id = R.id.tvBuyerMobile;
            TextView tvBuyerMobile = (TextView) ViewBindings.findChildViewById(view, R.id.tvBuyerMobile);

            if (tvBuyerMobile != null) {
                id = R.id.tvBuyerName;
                AppCompatTextView tvBuyerName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBuyerName);
                if (tvBuyerName != null) {
                    return new BuyerItemBinding((CardView) view, tvBuyerAddress, tvBuyerMobile, tvBuyerName);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BuyerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout parameters, and the view is
        // attached below only on request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_buyer, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public CardView getRoot() {
        return rootView;
    }

}
