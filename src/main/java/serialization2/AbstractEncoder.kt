/*
 * Routes each element-level encode call to the matching value-level encode, but only when
 * shouldEncodeElement accepts that descriptor and index, so subclasses can drop elements.
 * Collections open as ordinary structures, and nullable values go through EncoderDefaults.
 */
package serialization2

import serialization.SerialDescriptor

/**
 * Abstract implementations of [Encoder] interface,
 * automatically implementing all non-specific 'encodeXXXElement' methods via
 * primitive-specific ones.
 */
abstract class AbstractEncoder : Encoder, CompositeEncoder {

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (shouldEncodeElement(descriptor, index)) encodeLong(value)
    }

    /**
     * The size is handed on but never read: EncoderDefaults opens a plain structure with
     * beginStructure.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return EncoderDefaults.beginStructure(this, descriptor, collectionSize)
    }

    /**
     * This does nothing by default, because the helper it calls has an empty body. No mark is
     * written unless a subclass overrides it.
     */
    override fun encodeNotNullMark() = EncoderDefaults.endStructure(this)

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: z7.e_2<T>,
        value: T?
    ) {
        if (shouldEncodeElement(descriptor, index)) encodeNullableSerializableValue(serializer, value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: z7.e_2<T>,
        value: T
    ) {
        if (shouldEncodeElement(descriptor, index)) encodeSerializableValue(serializer, value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (shouldEncodeElement(descriptor, index)) encodeString(value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (shouldEncodeElement(descriptor, index)) encodeInt(value)
    }

    open fun <T : Any> encodeNullableSerializableValue(serializer: z7.e_2<T>, value: T?) {
        EncoderDefaults.encodeNullableSerializableValue(this, serializer, value)
    }

    /**
     * This is checked before every element write. Returning false skips that element entirely and
     * writes nothing in its place.
     */
    abstract fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean
}
