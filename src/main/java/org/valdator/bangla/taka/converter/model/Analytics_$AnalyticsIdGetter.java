/*
 * Returns an Analytics entity's id. AnalyticsCursor.getId delegates to this getter.
 */
package org.valdator.bangla.taka.converter.model;

final class Analytics_$AnalyticsIdGetter implements io.objectbox.internal.IdGetter<Analytics> {
    @Override
    public long getId(Analytics object) {
        return object.getId();
    }
}
