/*
 * Returns a Payable's stored id through the IdGetter interface for Payable_.
 */
package org.valdator.bangla.taka.converter.data;

import z5.IdGetter;

final class PayableIdGetter implements IdGetter<Payable> {

    @Override
    public long getId(Payable object) {
        return object.getId();
    }
}
