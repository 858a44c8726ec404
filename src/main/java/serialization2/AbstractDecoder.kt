package serialization2

import serialization.SerialDescriptor

/**
 * Abstract implementations of [Decoder] interface,
 * automatically implementing all non-specific 'decodeXXXElement' methods via
 * primitive-specific ones.
 */
abstract class AbstractDecoder : Decoder, CompositeDecoder {

    /**
     * This delegates to the shared default, which always returns -1.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return DecoderDefaults.decodeElementIndex(this, descriptor)
    }

    /**
     * Element reads go straight to the primitive decode, ignoring descriptor and index.
     */
    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    /**
     * By default a value is assumed to be present, so this returns true.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * descriptor and index are unused, and previousValue goes to the overridable hook.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: z7.a_2<T>,
        previousValue: T?
    ): T = decodeSerializableValueOrDefault(deserializer, previousValue)

    final override 
    fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: z7.a_2<T>,
        previousValue: T?
    ): T? {
        // A nullable deserializer reads its own null; otherwise decodeNotNullMarkFlag decides
        // between reading a value and reading null.
        return if (deserializer.a().isNullable || decodeNotNullMarkFlag()) {
            decodeSerializableValueOrDefault(deserializer, previousValue)
        } else {
            decodeNullValue()
        }
    }

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    /**
     * Decodes a value with [deserializer]; [previousValue] is ignored by default.
     */
    open fun <T> decodeSerializableValueOrDefault(deserializer: z7.a_2<T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }
}
