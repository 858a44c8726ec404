/*
 * Inflates or wraps a presence list item whose root is a CardView, and exposes its eight text
 * views as final fields. inflate creates the view tree unattached, attaches it to the parent only
 * on request, then passes it to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when every lookup succeeds. The search stops at the first missing id and reports
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * A view Binding object class for inflating, binding views the item_presence_list.xml file.
 */
@SuppressWarnings("all")
public final class PresenceItemBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as CardView because bind casts the given
   * root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvArrivalTitle;

  @NonNull
  public final TextView tvDepartureTitle;

  @NonNull
  public final TextView tvPresenceArrival;

  @NonNull
  public final TextView tvPresenceDeparture;

  @NonNull
  public final TextView tvPresenceDuration;

  @NonNull
  public final AppCompatTextView tvPresenceEmployeeName;

  @NonNull
  public final TextView tvPresenceSalary;

  @NonNull
  public final TextView tvSalaryTitle;

  private PresenceItemBinding(@NonNull CardView rootView, @NonNull TextView tvArrivalTitle,
      @NonNull TextView tvDepartureTitle, @NonNull TextView tvPresenceArrival,
      @NonNull TextView tvPresenceDeparture, @NonNull TextView tvPresenceDuration,
      @NonNull AppCompatTextView tvPresenceEmployeeName, @NonNull TextView tvPresenceSalary,
      @NonNull TextView tvSalaryTitle) {
    this.rootView = rootView;
    this.tvArrivalTitle = tvArrivalTitle;
    this.tvDepartureTitle = tvDepartureTitle;
    this.tvPresenceArrival = tvPresenceArrival;
    this.tvPresenceDeparture = tvPresenceDeparture;
    this.tvPresenceDuration = tvPresenceDuration;
    this.tvPresenceEmployeeName = tvPresenceEmployeeName;
    this.tvPresenceSalary = tvPresenceSalary;
    this.tvSalaryTitle = tvSalaryTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params, while the view is
    // added only by the explicit addView below. When attachToParent is true, parent must be
    // non-null despite the Nullable mark, or addView throws.
    View root = inflater.inflate(R.layout.item_presence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code.
    // id still holds the id that failed, so the message names it: a missing salary view leaves id
    // at R.id.tvPresenceSalary.
    missingId: {
      id = R.id.tvArrivalTitle;
      TextView tvArrivalTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTitle == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView tvDepartureTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tvPresenceArrival;
      TextView tvPresenceArrival = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceArrival == null) {
        break missingId;
      }

      id = R.id.tvPresenceDeparture;
      TextView tvPresenceDeparture = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceDeparture == null) {
        break missingId;
      }

      id = R.id.tvPresenceDuration;
      TextView tvPresenceDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceDuration == null) {
        break missingId;
      }

      id = R.id.tvPresenceEmployeeName;
      // This view is cast to AppCompatTextView, so a view under this id that is not one throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatTextView tvPresenceEmployeeName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvPresenceSalary;
      TextView tvPresenceSalary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceSalary == null) {
        break missingId;
      }

      id = R.id.tvSalaryTitle;
      TextView tvSalaryTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a CardView throws
      // ClassCastException here, after all children were found.
      return new PresenceItemBinding((CardView) rootView, tvArrivalTitle, tvDepartureTitle,
          tvPresenceArrival, tvPresenceDeparture, tvPresenceDuration, tvPresenceEmployeeName, tvPresenceSalary,
          tvSalaryTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
