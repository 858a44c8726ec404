/*
 * Reads a Subscription's id for the store; the Object overload casts and delegates to the typed
 * overload.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

final class Subscription_$SubscriptionIdGetter implements IdGetter {
    @Override
    public long getId(Object object) {
        return getId((Subscription) object);
    }

    public long getId(Subscription object) {
        return object.getId();
    }
}
