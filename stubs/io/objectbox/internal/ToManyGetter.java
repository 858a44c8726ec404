/* ObjectBox stand-in (see io.objectbox.BoxStore): hands out an entity's to-many field. */
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}
