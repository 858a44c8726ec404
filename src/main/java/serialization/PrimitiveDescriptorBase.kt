/*
 * Declares a sealed ActionExpandListener subclass that adds no members of its own.
 */
package serialization

sealed class PrimitiveDescriptorBase : ActionExpandListener()
