/*
 * Exposes an Invoice's buyer ToOne field so the buyer relation can reach it.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.ToOneGetter;

class Invoice_BuyerGetter implements ToOneGetter<Invoice, Buyer> {

  @Override
  public ToOne<Buyer> getToOne(Invoice entity) {
    return entity.buyer;
  }
}
