package app.navigation;

/**
 * The invoice list's host: picks an invoice (InvoiceCallback) and opens a new one.
 */
public interface InvoiceListListener extends InvoiceCallback {
  void onAddInvoiceClicked();
}
