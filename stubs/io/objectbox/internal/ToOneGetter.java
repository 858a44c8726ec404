/* ObjectBox stand-in (see io.objectbox.BoxStore): hands out an entity's to-one field. */
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}
