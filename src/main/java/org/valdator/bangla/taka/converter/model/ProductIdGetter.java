package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of a Product entity.
 */
final class ProductIdGetter implements IdGetter<Product> {
    /**
     * Reads the ID without changing the entity; ProductCursor.getId delegates here.
     */
    @Override
    public long getId(Product entity) {
        return entity.getId();
    }
}
