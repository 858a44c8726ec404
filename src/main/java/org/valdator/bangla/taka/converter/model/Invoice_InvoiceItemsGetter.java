/*
 * Returns the Invoice's own invoiceItems list object, not a copy, for the invoiceItems relation to
 * use.
 */
package org.valdator.bangla.taka.converter.model;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

class Invoice_InvoiceItemsGetter implements ToManyGetter<Invoice, InvoiceItem> {

  @Override
  public List<InvoiceItem> getToMany(Invoice entity) {
    return entity.invoiceItems;
  }
}
