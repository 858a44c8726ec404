/*
 * Class ids come only from a ContextualDescriptor's original; other descriptors give null, so the
 * lookup through b returns null.
 */
package serialization

import serialization.j_2
import descriptors.ContextualDescriptor
import g8.b_2
import k7.c_2

fun j_2.getClassId() : c_2? {
  return if(this is ContextualDescriptor) original.getClassId() else null
}

fun b_2.findPolymorphicDescriptor(descriptor: j_2) : j_2? {
  return descriptor.getClassId()?.let { b(it)?.a() }
}
