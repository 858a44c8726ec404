package app.navigation;

import org.valdator.bangla.taka.converter.model.Invoice;

/**
 * Receives the chosen invoice, or onCancel3 to navigate up.
 */
public interface InvoiceCallback {
  void onInvoiceSelected(Invoice invoice);
  void onCancel3();
}
