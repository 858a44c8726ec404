package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Reads the ID of a Notification entity.
 */
final class NotificationIdGetter implements IdGetter<Notification> {
    /**
     * Reads the ID without changing the entity; NotificationCursor.getId delegates here.
     */
    @Override
    public long getId(Notification entity) {
        return entity.getId();
    }
}
