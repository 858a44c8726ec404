package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of an Invitation object.
 */
final class Invitation_$InvitationIdGetter implements IdGetter<Invitation> {
    /**
     * Calls getId on the argument directly, so a null object throws NullPointerException.
     */
    @Override
    public long getId(Invitation object) {
        return object.getId();
    }
}
