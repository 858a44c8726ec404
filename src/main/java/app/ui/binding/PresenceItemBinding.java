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
   * bind casts the root to CardView, so a layout with any other root fails there with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView arrivalTitle;

  @NonNull
  public final TextView departureTitle;

  @NonNull
  public final TextView presenceArrival;

  @NonNull
  public final TextView presenceDeparture;

  @NonNull
  public final TextView presenceDuration;

  @NonNull
  public final AppCompatTextView employeeName;

  @NonNull
  public final TextView presenceSalary;

  @NonNull
  public final TextView salaryTitle;

  private PresenceItemBinding(@NonNull CardView rootView, @NonNull TextView arrivalTitle,
      @NonNull TextView departureTitle, @NonNull TextView presenceArrival,
      @NonNull TextView presenceDeparture, @NonNull TextView presenceDuration,
      @NonNull AppCompatTextView employeeName, @NonNull TextView presenceSalary,
      @NonNull TextView salaryTitle) {
    this.rootView = rootView;
    this.arrivalTitle = arrivalTitle;
    this.departureTitle = departureTitle;
    this.presenceArrival = presenceArrival;
    this.presenceDeparture = presenceDeparture;
    this.presenceDuration = presenceDuration;
    this.employeeName = employeeName;
    this.presenceSalary = presenceSalary;
    this.salaryTitle = salaryTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so it is bound before being added. When
    // attachToParent is true, parent must be non-null for addView.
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
    // Each lookup stores its id first. The first null breaks out, the exception below names that
    // id, and later views are not looked up.
    missingId: {
      id = R.id.tvArrivalTitle;
      TextView arrivalTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrivalTitle == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView departureTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (departureTitle == null) {
        break missingId;
      }

      id = R.id.tvPresenceArrival;
      TextView presenceArrival = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (presenceArrival == null) {
        break missingId;
      }

      id = R.id.tvPresenceDeparture;
      TextView presenceDeparture = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (presenceDeparture == null) {
        break missingId;
      }

      id = R.id.tvPresenceDuration;
      TextView presenceDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (presenceDuration == null) {
        break missingId;
      }

      id = R.id.tvPresenceEmployeeName;
      AppCompatTextView employeeName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.tvPresenceSalary;
      TextView presenceSalary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (presenceSalary == null) {
        break missingId;
      }

      id = R.id.tvSalaryTitle;
      TextView salaryTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (salaryTitle == null) {
        break missingId;
      }

      // This is reached only when all eight views were found.
      return new PresenceItemBinding((CardView) rootView, arrivalTitle, departureTitle,
          presenceArrival, presenceDeparture, presenceDuration, employeeName, presenceSalary,
          salaryTitle);
    }
    // Turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
