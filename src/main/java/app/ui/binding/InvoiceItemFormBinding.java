/*
 * Declares the typed views of the invoice item form and the protected viewModel slot that a
 * subclass fills. The constructor passes the binding component, root and observed field count to
 * ViewDataBinding and stores the seven views. setViewModel is abstract so the subclass can record
 * which data changed and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InvoiceItemEditViewModel;

public abstract class InvoiceItemFormBinding extends ViewDataBinding {
  public final CardView recordTypeCard;

  public final EditText inputField;

  public final ConstraintLayout contentLayout;

  public final Spinner itemSpinner;

  public final TextView titleText;

  public final TextView labelText;

  public final TextView totalText;

  /**
   * Written by setViewModel in the subclass and read during its binding pass; it may be null.
   */
  protected InvoiceItemEditViewModel viewModel;

  protected InvoiceItemFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView recordTypeCard, EditText inputField,
      ConstraintLayout contentLayout, Spinner itemSpinner,
      TextView titleText, TextView labelText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordTypeCard = recordTypeCard;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
    this.itemSpinner = itemSpinner;
    this.titleText = titleText;
    this.labelText = labelText;
    this.totalText = totalText;
  }

  public abstract void setViewModel(InvoiceItemEditViewModel viewModel);
}
