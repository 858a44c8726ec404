package org.valdator.bangla.taka.converter.model;

import io.objectbox.internal.IdGetter;

/**
 * Gets the ID of an object.
 */
final class ActivityLogIdGetter implements IdGetter<ActivityLog> {

    @Override
    public long getId(ActivityLog object) {
        // ActivityLogCursor.getId uses this to read the entity's ID. A value of 0 means it has not
        // been put yet.
        return object.getId();
    }
}
