/*
 * Wraps the row_rate layout, a LinearLayout holding two icons and four text views, as typed public
 * fields. inflate creates the row detached, attaches it to parent only on request, then delegates
 * to bind. bind finds every child by id and either builds the binding or throws with the resource
 * name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import org.valdator.bangla.taka.converter.activity.R;

public final class RateRowBinding {
  private final LinearLayout rootView;

  public final ImageView fromAmountIcon;

  public final ImageView toAmountIcon;

  public final TextView fromAmount;

  public final TextView toAmount;

  public final TextView fromCurrency;

  public final TextView toCurrency;

  private RateRowBinding(LinearLayout rootView, ImageView fromAmountIcon,
      ImageView toAmountIcon, TextView fromAmount, TextView toAmount,
      TextView fromCurrency, TextView toCurrency) {
    this.rootView = rootView;
    this.fromAmountIcon = fromAmountIcon;
    this.toAmountIcon = toAmountIcon;
    this.fromAmount = fromAmount;
    this.toAmount = toAmount;
    this.fromCurrency = fromCurrency;
    this.toCurrency = toCurrency;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always called with attach set to false so it returns the row's own root.
   * attachToParent set to true then requires a non-null parent for addView.
   */
  public static RateRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RateRowBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the absent view. If
    // tv2AmntTo is missing, for instance, fromAmountIcon, toAmountIcon and fromAmount were found,
    // the two currency ids are never tried, and the message carries tv2AmntTo's resource name.
    missingId: {
      id = R.id.imvERateAmountFrom;
      ImageView fromAmountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromAmountIcon == null) {
        break missingId;
      }

      id = R.id.imvERateAmountTo;
      ImageView toAmountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toAmountIcon == null) {
        break missingId;
      }

      id = R.id.tv2AmntFrom;
      TextView fromAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAmount == null) {
        break missingId;
      }

      id = R.id.tv2AmntTo;
      TextView toAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toAmount == null) {
        break missingId;
      }

      id = R.id.tv2CurrFrom;
      TextView fromCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromCurrency == null) {
        break missingId;
      }

      id = R.id.tv2CurrTo;
      TextView toCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toCurrency == null) {
        break missingId;
      }

      // Throws ClassCastException unless the row's root is a LinearLayout.
      return new RateRowBinding((LinearLayout) rootView, fromAmountIcon, toAmountIcon, fromAmount,
          toAmount, fromCurrency, toCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
