/*
 * Factory that wraps an Invoice in a new InvoicesToInvoiceAction, whose constructor throws on a
 * null invoice.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.Invoice;

public abstract class InvoiceNavActions {
    public static InvoicesToInvoiceAction toInvoice(
            Invoice invoice) {
        return new InvoicesToInvoiceAction(invoice);
    }
}
