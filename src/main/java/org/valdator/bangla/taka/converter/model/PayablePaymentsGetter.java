package org.valdator.bangla.taka.converter.model;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

/**
 * Gives the payments list of a Payable for its to-many relation.
 */
class PayablePaymentsGetter implements ToManyGetter {
    /**
     * Untyped entry point; a non-Payable argument throws ClassCastException.
     */
    @Override
    public List getToMany(Object entity) {
        return getToMany((Payable) entity);
    }

    /**
     * Returns the entity's own list, not a copy, so changes to it change the entity.
     */
    public List<Payment> getToMany(Payable entity) {
        return entity.payments;
    }
}
