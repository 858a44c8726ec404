package org.valdator.bangla.taka.converter.model;

import n6.b_2;

/**
 * Reads the key from a Subscription; any other object throws ClassCastException.
 */
final class Subscription_$SubscriptionIdGetter implements b_2 {
    @Override
    public long getId(Object object) {
        return getId((Subscription) object);
    }

    public long getId(Subscription object) {
        return object.getId();
    }
}
