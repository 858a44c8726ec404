package org.valdator.bangla.taka.converter.model;

import io.objectbox.relation.ToOne;

import internal.ToOneGetter;

/**
 * Returns the invoice's own buyer field, not a copy.
 */
class Invoice_BuyerGetter implements ToOneGetter<Invoice> {

  @Override
  public ToOne<Buyer> getToOne(Invoice entity) {
    return entity.buyer;
  }
}
