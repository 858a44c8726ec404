/*
 * Wraps the row_history layout, a LinearLayout root with two icons and four text views, as typed
 * fields. inflate builds the view tree without attaching it, optionally adds it to the parent, and
 * hands the root to bind. bind looks up each child by id and either returns a binding or throws,
 * naming the first id it could not find.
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

public final class HistoryRowBinding {
  private final LinearLayout rootView;

  public final ImageView fromAmountIcon;

  public final ImageView toAmountIcon;

  public final TextView fromAmount;

  public final TextView toAmount;

  public final TextView fromCurrency;

  public final TextView toCurrency;

  private HistoryRowBinding(LinearLayout rootView, ImageView fromAmountIcon,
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
   * Inflates with attach set to false so the inflater returns the row itself rather than the
   * parent. When attachToParent is true, the row is added afterwards, so parent must then be
   * non-null.
   */
  public static HistoryRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryRowBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id holding
    // the first absent view. For example, if imvHistAmountTo is not found, id is
    // R.id.imvHistAmountTo and its resource name goes into the exception. Lookups run in
    // declaration order, so later ids are not checked once one fails.
    missingId: {
      id = R.id.imvHistAmountFrom;
      ImageView fromAmountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromAmountIcon == null) {
        break missingId;
      }

      id = R.id.imvHistAmountTo;
      ImageView toAmountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toAmountIcon == null) {
        break missingId;
      }

      id = R.id.tvAmntFrom;
      TextView fromAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAmount == null) {
        break missingId;
      }

      id = R.id.tvAmntTo;
      TextView toAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrFrom;
      TextView fromCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrTo;
      TextView toCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toCurrency == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new HistoryRowBinding((LinearLayout) rootView, fromAmountIcon, toAmountIcon,
          fromAmount, toAmount, fromCurrency, toCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
