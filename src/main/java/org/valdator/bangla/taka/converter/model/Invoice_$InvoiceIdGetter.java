/*
 * Reads an Invoice's id through its getter for ObjectBox lookups.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

final class Invoice_$InvoiceIdGetter implements IdGetter<Invoice> {
  public long getId(Invoice object) {
    return object.getId();
  }
}
