/*
 * Reads a Subscription's id; SubscriptionCursor.getId and Subscription_.getIdGetter share the same
 * instance.
 */
package org.valdator.bangla.taka.converter.data;

import z5.c_2;

final class SubscriptionIdGetter implements c_2<Subscription> {
    @Override
    public long getId(Subscription object) {
        return object.getId();
    }
}
