/*
 * Serializes and deserializes an UnsignedIntArray element by element as inline Int values, filling
 * a growable builder while decoding.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

class IntArraySerializer(serializer: KSerializer<UnsignedInt>) :
    ArraySerializerBase<UnsignedInt, UnsignedIntArray, UnsignedIntArrayBuilder>(serializer) {

    override fun collectionSize(content: UnsignedIntArray): Int {
        return content.storage.size
    }

    /**
     * ensureCapacityDefault makes room first, then the element is stored at position and position
     * advances by one. index is used only for decoding.
     */
    override fun readElement(decoder: ElementDecoder, index: Int, builder: UnsignedIntArrayBuilder) {
        val element = decoder.decodeInlineElement(descriptor, index).decodeInt()
        IntArrays.ensureCapacityDefault(builder)
        val data = builder.buffer
        val position = builder.position
        builder.position = position + 1
        data[position] = element
    }

    override fun toBuilder(content: UnsignedIntArray): UnsignedIntArrayBuilder {
        val storage = content.storage
        val builder = UnsignedIntArrayBuilder()
        builder.buffer = storage
        // position starts at the existing length, so decoded elements are appended after the
        // current contents.
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): UnsignedIntArray {
        return UnsignedIntArray(IntArray(0))
    }

    override fun writeContent(encoder: ElementEncoder, content: UnsignedIntArray, collectionSize: Int) {
        val data = content.storage
        // Only the first collectionSize entries are written, each as an inline element at its own
        // index.
        for (i in 0 until collectionSize) {
            val elementEncoder: Encoder = encoder.encodeInlineElement(descriptor, i)
            elementEncoder.encodeInt(data[i])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = IntArraySerializer(UnsignedIntSerializer.INSTANCE)
    }
}
