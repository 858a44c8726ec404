/*
 * Fixed fallback answers for decoders: the element index is always -1 and sequential decoding is
 * reported as off.
 */
package serialization2

import serialization.SerialDescriptor

/**
 * Default bodies shared by [CompositeDecoder] implementations.
 */
object DecoderDefaults {

    fun decodeElementIndex(decoder: CompositeDecoder, descriptor: SerialDescriptor): Int {
        return -1
    }

    fun decodeSequentially(decoder: CompositeDecoder): Boolean {
        return false
    }
}
