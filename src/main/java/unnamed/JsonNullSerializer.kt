/*
 * Serializes and deserializes the JsonNull singleton. Writing always encodes a null, and reading
 * accepts only a null token and returns JsonNull; any other value throws a JsonDecodingException.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull

object JsonNullSerializer : KSerializer<JsonNull> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun serialize(encoder: Encoder, value: JsonNull) {
        verify(encoder)
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): JsonNull {
        verify(decoder)
        // decodeNotNullMark returns false when the next token is null, which is the only input
        // that is accepted.
        if (!decoder.decodeNotNullMark()) return JsonNull
        throw JsonDecodingException("Expected 'null' literal")
    }
}
