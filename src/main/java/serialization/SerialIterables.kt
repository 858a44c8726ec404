/*
 * Wraps a j_2 in a SerialIterable to iterate it as j_2 elements.
 */
package serialization

import serialization.j_2

fun j_2.asIterable() : Iterable<j_2> = SerialIterable(this)
