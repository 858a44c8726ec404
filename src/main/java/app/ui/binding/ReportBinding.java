/*
 * Declares the typed views of a report screen for a subclass to fill. They include a back button,
 * a PieChart inside a LinearLayout container, two spinners, title and subtitle texts, and eleven
 * summary labels. The constructor forwards the binding component, root and observed field count to
 * ViewDataBinding and stores each view once. Every field is final and public, so callers read them
 * directly and cannot swap them later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class ReportBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final PieChart pieChart;

  public final LinearLayout chartContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatSpinner fromSpinner;

  public final AppCompatSpinner toSpinner;

  public final TextView summaryLabel1;

  public final TextView summaryLabel2;

  public final TextView summaryLabel3;

  public final TextView summaryLabel4;

  public final TextView summaryLabel5;

  public final TextView summaryLabel6;

  public final TextView summaryLabel7;

  public final TextView summaryLabel8;

  public final TextView summaryLabel9;

  public final TextView summaryLabel10;

  public final TextView summaryLabel11;

  /**
   * Arguments are positional, so the subclass must pass views in exactly this order. The eleven
   * summary labels share one type, as do the two spinners, so a swapped pair would compile but
   * bind the wrong views.
   */
  protected ReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, PieChart pieChart,
      LinearLayout chartContainer, TextView titleText,
      TextView subtitleText, AppCompatSpinner fromSpinner,
      AppCompatSpinner toSpinner, TextView summaryLabel1,
      TextView summaryLabel2, TextView summaryLabel3,
      TextView summaryLabel4, TextView summaryLabel5,
      TextView summaryLabel6, TextView summaryLabel7,
      TextView summaryLabel8, TextView summaryLabel9,
      TextView summaryLabel10, TextView summaryLabel11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.pieChart = pieChart;
    this.chartContainer = chartContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fromSpinner = fromSpinner;
    this.toSpinner = toSpinner;
    this.summaryLabel1 = summaryLabel1;
    this.summaryLabel2 = summaryLabel2;
    this.summaryLabel3 = summaryLabel3;
    this.summaryLabel4 = summaryLabel4;
    this.summaryLabel5 = summaryLabel5;
    this.summaryLabel6 = summaryLabel6;
    this.summaryLabel7 = summaryLabel7;
    this.summaryLabel8 = summaryLabel8;
    this.summaryLabel9 = summaryLabel9;
    this.summaryLabel10 = summaryLabel10;
    this.summaryLabel11 = summaryLabel11;
  }
}
