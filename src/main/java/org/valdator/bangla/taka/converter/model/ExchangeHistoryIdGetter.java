package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the value of the ID property from the entity.
 */
final class ExchangeHistoryIdGetter implements IdGetter<ExchangeHistory> {
    @Override
    public long getId(ExchangeHistory entity) {
        // Reads the same field that put() overwrites with the stored ID.
        return entity.getId();
    }
}
