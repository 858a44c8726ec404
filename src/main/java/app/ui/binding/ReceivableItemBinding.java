/*
 * Inflates or wraps a receivable list item with a CardView root, and exposes its amount, date and
 * debtor name views. bind looks up the three children by id in order and constructs the holder
 * only if all are present. Otherwise it throws NullPointerException naming the first missing id.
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
 * A view Binding object class for inflating, binding views the item_receivable.xml file.
 */
@SuppressWarnings("all")
public final class ReceivableItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final AppCompatTextView debtorNameView;

  private ReceivableItemBinding(@NonNull CardView rootView, @NonNull TextView amountView,
      @NonNull TextView dateView, @NonNull AppCompatTextView debtorNameView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.debtorNameView = debtorNameView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_receivable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivableItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message
    int id;
    // The field names differ from the layout ids, so an error message shows the id, not the field
    // name. For example, amountView is found under R.id.tvReceivableAmount.
    missingId: {
      id = R.id.tvReceivableAmount;
      TextView amountView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.tvReceivableDate;
      TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.tvReceivableDebtorName;
      // Cast to AppCompatTextView, so a view under this id that is not one fails with
      // ClassCastException.
      AppCompatTextView debtorNameView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (debtorNameView == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, after all three lookups succeed.
      return new ReceivableItemBinding((CardView) rootView, amountView, dateView, debtorNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
