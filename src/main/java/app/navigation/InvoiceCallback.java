package app.navigation;

import org.valdator.bangla.taka.converter.model.Invoice;

/**
 * Receives the chosen invoice, or the cancel signal onCancel3.
 */
public interface InvoiceCallback {
  void onInvoiceSelected(Invoice invoice);
  void onCancel3();
}
