/*
 * View binding for one inventory list item. bind finds five child views of a CardView root by id
 * and fails on the first one that is missing; inflate creates the item layout and passes its root
 * to bind. Callers then set the image, name, prices and quantity through the public fields without
 * further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

public final class InventoryItemBinding {

    /**
     * Kept private behind getRoot, which returns it typed as CardView.
     */
    private final CardView rootView;
    public final ImageView inventoryImage;
    public final AppCompatTextView inventoryName;
    public final TextView inventoryPrice;
    public final TextView inventoryPurchasePrice;
    public final TextView inventoryQuantity;

    private InventoryItemBinding(CardView rootView, ImageView inventoryImage, AppCompatTextView inventoryName, TextView inventoryPrice, TextView inventoryPurchasePrice, TextView inventoryQuantity) {
        this.rootView = rootView;
        this.inventoryImage = inventoryImage;
        this.inventoryName = inventoryName;
        this.inventoryPrice = inventoryPrice;
        this.inventoryPurchasePrice = inventoryPurchasePrice;
        this.inventoryQuantity = inventoryQuantity;
    }

    public static InventoryItemBinding bind(View rootView) {
        // id holds the last looked-up view, used in the error when one is missing
        int id;
        // Each lookup runs only if the previous one found its view. The first null leaves the
        // block with id still naming that view; for example, a missing price view exits with id
        // set to R.id.tvInventoryPrice.
        missingId: {
            id = R.id.imvInventoryListItem;
            // findChildViewById searches the root's children and their descendants. A root that is
            // not a ViewGroup gives null here, and the error then names the image view.
            ImageView inventoryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inventoryImage != null) {
                id = R.id.tvInventoryName;
                AppCompatTextView inventoryName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (inventoryName != null) {
                    id = R.id.tvInventoryPrice;
                    TextView inventoryPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (inventoryPrice != null) {
                        id = R.id.tvInventoryPurchasePrice;
                        TextView inventoryPurchasePrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (inventoryPurchasePrice != null) {
                            id = R.id.tvInventoryQuantity;
                            TextView inventoryQuantity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (inventoryQuantity != null) {
                                // The cast throws ClassCastException if the item's root is not a
                                // CardView.
                                return new InventoryItemBinding((CardView) rootView, inventoryImage, inventoryName, inventoryPrice, inventoryPurchasePrice, inventoryQuantity);
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup, so every binding that is returned has all five fields
        // non-null.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static InventoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching the view.
        // The view is added afterwards only when asked, and attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.item_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return rootView;
    }

}
