/*
 * Serializes a Byte as a primitive by calling the encoder's and decoder's byte methods directly,
 * with a descriptor named kotlin.Byte of BYTE kind.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ByteSerializer : KSerializer<Byte> {
    private val byteDescriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE)
    override val descriptor: SerialDescriptor
        get() = byteDescriptor

    override fun deserialize(decoder: Decoder): Byte {
        return decoder.decodeByte()
    }

    override fun serialize(encoder: Encoder, value: Byte) {
        encoder.encodeByte(value)
    }

}
