/*
 * Shared fallback bodies for encoders. Collections open as plain structures and ending a structure
 * does nothing. Nullable values are written according to whether the serializer's descriptor
 * already allows null.
 */
package serialization2

import serialization.SerialDescriptor

/**
 * Default bodies shared by [Encoder] implementations.
 */
object EncoderDefaults {

    fun beginStructure(encoder: Encoder, descriptor: SerialDescriptor, index: Int): CompositeEncoder {
        return encoder.beginStructure(descriptor)
    }

    fun endStructure(encoder: Encoder) {}

    fun <T> encodeNullableSerializableValue(
        encoder: Encoder,
        serializer: z7.e_2<T>,
        value: T?
    ) {
        // A nullable serializer handles null itself, so the value passes straight through with no
        // null or not-null mark.
        if (serializer.a().isNullable) { // already nullable
            encoder.encodeSerializableValue(serializer, value)
        } else {
            if (value == null) {
                encoder.encodeNull()
            } else {
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(serializer, value)
            }
        }
    }
}
