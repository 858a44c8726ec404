/*
 * Factories for the two navigations leaving the invoice screen. One carries an invoice and an
 * invoice item through InvoiceToInvoiceItemDirections, and the other is an argument-free action to
 * in-app purchase.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.Invoice;
import org.valdator.bangla.taka.converter.model.InvoiceItem;

public abstract class InvoiceNavDirections {
  public static InvoiceToInvoiceItemDirections toInvoiceItemFragment(
      Invoice invoice, InvoiceItem invoiceItem) {
    return new InvoiceToInvoiceItemDirections(invoice, invoiceItem);
  }

  public static NavDirections toInAppPurchase() {
    return new ActionOnlyNavDirections(R.id.action_nav_invoice_to_nav_in_app_purchase);
  }
}
