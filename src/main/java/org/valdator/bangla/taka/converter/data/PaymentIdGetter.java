/*
 * Returns a Payment's stored id; Payment_ and PaymentCursor share one instance.
 */
package org.valdator.bangla.taka.converter.data;

import z5.IdGetter;

final class PaymentIdGetter implements IdGetter<Payment> {

    @Override
    public long getId(Payment object) {
        return object.getId();
    }
}
