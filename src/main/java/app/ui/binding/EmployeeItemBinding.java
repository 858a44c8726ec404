/*
 * Wraps an inflated item_employee layout, a CardView with address, mobile and name text views, and
 * exposes those views as fields. inflate creates the tree and passes it to bind, which finds the
 * children by ID and either builds the binding or throws with the resource name of the first one
 * missing.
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

public final class EmployeeItemBinding {

    private final CardView rootView;

    public final TextView tvEmployeeAddress;

    public final TextView tvEmployeeMobile;

    public final AppCompatTextView tvEmployeeName;

    private EmployeeItemBinding(CardView rootView, TextView tvEmployeeAddress, TextView tvEmployeeMobile, AppCompatTextView tvEmployeeName) {
        this.rootView = rootView;
        this.tvEmployeeAddress = tvEmployeeAddress;
        this.tvEmployeeMobile = tvEmployeeMobile;
        this.tvEmployeeName = tvEmployeeName;
    }

    /**
     * Looks up address, mobile, then name; each later lookup runs only if the earlier ones
     * succeeded, and id is advanced before each lookup so the error names the view that failed.
     */
    public static EmployeeItemBinding bind(View view) {
        int id = R.id.tvEmployeeAddress;
        TextView tvEmployeeAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmployeeAddress);
        if (tvEmployeeAddress != null) {
            id = R.id.tvEmployeeMobile;
            TextView tvEmployeeMobile = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmployeeMobile);
            if (tvEmployeeMobile != null) {
                id = R.id.tvEmployeeName;
                AppCompatTextView tvEmployeeName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvEmployeeName);
                if (tvEmployeeName != null) {
                    return new EmployeeItemBinding((CardView) view, tvEmployeeAddress, tvEmployeeMobile, tvEmployeeName);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EmployeeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters during inflation, but the view is attached only
        // through addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_employee, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public CardView getRoot() {
        return this.rootView;
    }

}
