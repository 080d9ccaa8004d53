/*
 * Serializes a WebUrl as its urlString text and rebuilds it by parsing the decoded text with
 * UrlParsing.parse, so a round trip relies on that parser accepting what urlString yields.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object UrlSerializer : KSerializer<WebUrl> {
    public override val descriptor: SerialDescriptor = DescriptorFactory.stringDescriptor("io.ktor.http.Url")

    public override fun deserialize(decoder: Decoder): WebUrl {
        return UrlParsing.parse(decoder.o())
    }

    public override fun serialize(encoder: Encoder, value: WebUrl) {
        encoder.v(value.urlString)
    }
}
