/*
 * View-binding holder for a payment list item. inflate builds the item layout and hands it to
 * bind, which finds the amount and date views inside the CardView root and returns them wrapped.
 * If a view is missing, bind throws an exception naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

public final class PaymentItemBinding {
  private final CardView rootView;

  public final AppCompatTextView paymentAmount;

  public final TextView paymentDate;

  private PaymentItemBinding(CardView rootView, AppCompatTextView paymentAmount,
      TextView paymentDate) {
    this.rootView = rootView;
    this.paymentAmount = paymentAmount;
    this.paymentDate = paymentDate;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static PaymentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when requested, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvPaymentAmount;
      AppCompatTextView paymentAmount = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView paymentDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new PaymentItemBinding((CardView) rootView, paymentAmount, paymentDate);
    }
    // id still holds the failed lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
