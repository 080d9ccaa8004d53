/*
 * Serializes UnsignedLong as an inline value over a Long: its data field is written with
 * encodeLong and read back with decodeLong, under an inline descriptor named kotlin.ULong that is
 * built on LongSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<UnsignedLong> {

    override val descriptor: SerialDescriptor = BundleFactory.inlineDescriptor("kotlin.ULong", LongSerializer)

    override fun deserialize(decoder: Decoder): UnsignedLong =
        UnsignedLong(decoder.decodeInline(descriptor).decodeLong())

    override fun serialize(encoder: Encoder, value: UnsignedLong) {
        encoder.encodeInline(descriptor).encodeLong(value.data)
    }

}
