/* ObjectBox stand-in (see io.objectbox.BoxStore): reads an entity's id. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
