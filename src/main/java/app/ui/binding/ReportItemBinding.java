/*
 * Inflates or wraps a report list item whose CardView root holds one title view, reached through
 * getRoot and the reportTitle field. bind needs no label block because there is only one lookup. A
 * missing tvReportTitle raises NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * A view Binding object class for inflating, binding views the item_report.xml file.
 */
@SuppressWarnings("all")
public final class ReportItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView reportTitle;

  private ReportItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request. Passing attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
      AppCompatTextView reportTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvReportTitle);
      if (reportTitle == null) {
          String missingId = rootView.getResources().getResourceName(R.id.tvReportTitle);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root is cast to CardView without a check, so a different root type throws
      // ClassCastException.
      return new ReportItemBinding((CardView) rootView, reportTitle);
  }
}
