/*
 * Hands the Payable_ payments relation the payments list held by a Payable itself, not a copy.
 */
package org.valdator.bangla.taka.converter.data;

import java.util.List;

import z5.ToManyGetter;

class PayableToManyGetter implements ToManyGetter<Payable> {
    @Override
    public List<Payment> getToMany(Payable entity) {
        return entity.payments;
    }
}
