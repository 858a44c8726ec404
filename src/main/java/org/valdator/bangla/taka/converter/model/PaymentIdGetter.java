package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of a Payment entity.
 */
final class PaymentIdGetter implements IdGetter<Payment> {
    /**
     * Reads the ID without changing the entity; PaymentCursor.getId delegates here.
     */
    @Override
    public long getId(Payment entity) {
        return entity.getId();
    }
}
