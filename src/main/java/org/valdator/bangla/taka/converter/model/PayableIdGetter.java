package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of a Payable entity.
 */
final class PayableIdGetter implements IdGetter<Payable> {
    /**
     * Reads the ID without changing the entity; PayableCursor.getId delegates here.
     */
    @Override
    public long getId(Payable entity) {
        return entity.getId();
    }
}
