package app.navigation;

import org.valdator.bangla.taka.converter.model.Invoice;
import org.valdator.bangla.taka.converter.model.InvoiceItem;

/**
 * Callbacks for an item change within an invoice, an invoice change, the toolbar title and
 * the invoice date.
 */
public interface InvoiceActionListener {

    void onInvoiceItemChanged(InvoiceItem invoiceItem, Invoice invoice);

    void onInvoiceChanged(Invoice invoice);

    void onToolbarTitleChanged(String text);

    void showInvoiceDate(String date);
}
