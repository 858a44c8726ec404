/*
 * Holds the invoice list screen's views (an add button, the root constraint layout and a
 * RecyclerView) as final public fields, filled once by a subclass through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;

public abstract class InvoiceListBaseBinding extends androidx.databinding.ViewDataBinding {
  // views
  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addInvoiceButton;
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView invoiceList;

  protected InvoiceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addInvoiceButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView invoiceList
        ) {
    // The root layout here is a public field, so a subclass can use it as soon as this call
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.addInvoiceButton = addInvoiceButton;
    this.rootLayout = rootLayout;
    this.invoiceList = invoiceList;
  }

}
