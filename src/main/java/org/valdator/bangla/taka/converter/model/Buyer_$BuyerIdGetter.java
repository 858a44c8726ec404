/*
 * Returns a Buyer's id. BuyerCursor.getId delegates to this getter.
 */
package org.valdator.bangla.taka.converter.model;

final class Buyer_$BuyerIdGetter implements io.objectbox.internal.IdGetter<Buyer> {
    @Override
    public long getId(Buyer object) {
        return object.getId();
    }
}
