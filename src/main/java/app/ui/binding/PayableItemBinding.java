/*
 * View-binding holder for a payable list item. inflate builds the item layout and passes it to
 * bind, which looks up the amount, creditor name and date views and wraps them together with the
 * CardView root. A missing view stops the lookup and raises an exception naming that view's
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

public final class PayableItemBinding {
  private final CardView rootView;

  public final TextView payableAmount;

  public final AppCompatTextView payableCreditorName;

  public final TextView payableDate;

  private PayableItemBinding(CardView rootView, TextView payableAmount,
      AppCompatTextView payableCreditorName, TextView payableDate) {
    this.rootView = rootView;
    this.payableAmount = payableAmount;
    this.payableCreditorName = payableCreditorName;
    this.payableDate = payableDate;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static PayableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayableItemBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup, so when a break leaves the block, id still holds the
    // view that was not found.
    missingId: {
      id = R.id.tvPayableAmount;
      TextView payableAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = R.id.tvPayableCreditorName;
      AppCompatTextView payableCreditorName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payableCreditorName == null) {
        break missingId;
      }

      id = R.id.tvPayableDate;
      TextView payableDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payableDate == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with another root type throws
      // ClassCastException.
      return new PayableItemBinding((CardView) rootView, payableAmount, payableCreditorName,
          payableDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
