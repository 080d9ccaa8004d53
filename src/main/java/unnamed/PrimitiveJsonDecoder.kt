/*
 * Presents one JSON primitive value as a tree with a single "primitive" tag, so both the root and
 * every element lookup return that same value.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class PrimitiveJsonDecoder(
    json: JsonCodec,
    private val primitiveValue: kotlinx.serialization.json.b,
    discriminator: String?
) : JsonTreeDecoder(json, discriminator) {
    init {
        tags.add("primitive")
    }

    override fun currentElement(tag: String): kotlinx.serialization.json.b {
        // The check uses ===, so the tag must be the same string instance as the literal added in
        // init, not just equal text.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return primitiveValue
    }

    override fun rootElement(): kotlinx.serialization.json.b = primitiveValue

    // A primitive has a single element, always at index 0.
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0
}
