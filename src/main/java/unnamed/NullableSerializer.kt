/*
 * Wraps a non-null serializer so that values may also be null. A not-null mark is written before
 * each present value and an explicit null otherwise, and decoding reads that mark to choose
 * between the two.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer(val serializer: KSerializer<Any>) :
    KSerializer<Any?> {
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)
    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): Any? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null
    }

    /**
     * Two wrappers are equal when they share a class and wrap equal serializers, and the hash uses
     * the inner serializer to match.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class && (other as NullableSerializer).serializer == serializer
    override fun hashCode(): Int = serializer.hashCode()
}
