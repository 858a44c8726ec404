/*
 * Wraps a work-day item layout whose root is a CardView. inflate builds the view tree and passes
 * it to bind, which finds eight child text views by id and returns them with the root, or throws
 * if any is missing. No data is bound; callers set the text on the public fields themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class by using Viewbinding and does not require to databinding.
 *
 */
public final class WorkDayItemBinding {

    /**
     * getRoot returns this as a CardView, so callers can use card methods without a cast.
     */
    private final CardView rootView;

    public final TextView tvArrival;

    public final TextView tvArrivalTitle;

    public final TextView tvDeparture;

    public final TextView tvDepartureTitle;

    public final TextView tvDuration;

    public final TextView tvSalary;

    public final TextView tvSalaryTitle;

    public final androidx.appcompat.widget.AppCompatTextView tvWorkDayDate;

    private WorkDayItemBinding(CardView rootView, TextView tvArrival, TextView tvArrivalTitle,
                                 TextView tvDeparture, TextView tvDepartureTitle, TextView tvDuration,
                                 TextView tvSalary, TextView tvSalaryTitle,
                                 androidx.appcompat.widget.AppCompatTextView tvWorkDayDate) {
        this.rootView = rootView;
        this.tvArrival = tvArrival;
        this.tvArrivalTitle = tvArrivalTitle;
        this.tvDeparture = tvDeparture;
        this.tvDepartureTitle = tvDepartureTitle;
        this.tvDuration = tvDuration;
        this.tvSalary = tvSalary;
        this.tvSalaryTitle = tvSalaryTitle;
        this.tvWorkDayDate = tvWorkDayDate;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static WorkDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // parent is passed so the root gets layout params generated from it, while attachment is
        // decided here. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.item_work_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkDayItemBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its resource name.
        int id;
        // id is assigned before each search so that, after a break, it holds the id that failed
        // for the throw below.
        missingId:
        {
            id = R.id.tvArrival;
            TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
            if (tvArrival == null) {
                break missingId;
            }

            id = R.id.tvArrivalTitle;
            TextView tvArrivalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalTitle == null) {
                break missingId;
            }

            id = R.id.tvDeparture;
            TextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
            if (tvDeparture == null) {
                break missingId;
            }

            id = R.id.tvDepartureTitle;
            TextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartureTitle == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvSalary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            id = R.id.tvSalaryTitle;
            TextView tvSalaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSalaryTitle == null) {
                break missingId;
            }

            id = R.id.tvWorkDayDate;
            androidx.appcompat.widget.AppCompatTextView tvWorkDayDate = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkDayDate == null) {
                break missingId;
            }

            // The root must itself be a CardView; any other root type fails here with
            // ClassCastException even when all eight children are found.
            return new WorkDayItemBinding((CardView) rootView, tvArrival, tvArrivalTitle, tvDeparture,
                    tvDepartureTitle, tvDuration, tvSalary, tvSalaryTitle, tvWorkDayDate);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
