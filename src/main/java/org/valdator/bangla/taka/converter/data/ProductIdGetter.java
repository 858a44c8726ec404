/*
 * Returns a Product's stored id for Product_ and ProductCursor.
 */
package org.valdator.bangla.taka.converter.data;

import z5.IdGetter;

final class ProductIdGetter implements IdGetter<Product> {

    @Override
    public long getId(Product object) {
        return object.getId();
    }
}
