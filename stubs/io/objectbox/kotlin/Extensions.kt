/* ObjectBox stand-in (see io.objectbox.BoxStore): the Kotlin shorthand for boxFor. */
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore

inline fun <reified T> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)
