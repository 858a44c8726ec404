package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the value of the ID property from the entity.
 */
final class ExchangeRateIdGetter implements IdGetter<ExchangeRate> {
    @Override
    public long getId(ExchangeRate entity) {
        // Reads the same field that put() overwrites with the stored ID.
        return entity.getId();
    }
}
