/*
 * Wraps an inflated item_debtor layout, rooted at a LinearLayout, and exposes its amount and name
 * text views. inflate creates the view tree and passes it to bind, which resolves the two children
 * by ID or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

public final class DebtorItemBinding {

    private final LinearLayout rootView;

    public final TextView debtAmount;

    public final AppCompatTextView debtorName;

    private DebtorItemBinding(LinearLayout rootView, TextView debtAmount, AppCompatTextView debtorName) {
        this.rootView = rootView;
        this.debtAmount = debtAmount;
        this.debtorName = debtorName;
    }

    /**
     * Checks the amount view before the name view; if the amount view is absent the name lookup
     * never runs, so the error names the first gap in that order.
     */
    public static DebtorItemBinding bind(View view) {
        int id = R.id.tvDebtAmount;
        TextView debtAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tvDebtAmount);

        if (debtAmount != null) {
            id = R.id.tvDebtorName;
            AppCompatTextView debtorName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDebtorName);
            if (debtorName != null) {
                return new DebtorItemBinding((LinearLayout) view, debtAmount, debtorName);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DebtorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so attachment happens only through addView below, after the parent's layout
        // parameters have been applied during inflation.
        View root = inflater.inflate(R.layout.item_debtor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
