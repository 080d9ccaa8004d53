/*
 * Serializes a DoubleArray through the primitive-array base class, with DoubleSerializer as the
 * element serializer. Decoding appends each double to a growable builder, and encoding writes the
 * first size elements by index.
 */
package unnamed

public object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(DoubleSerializer) {
    override fun DoubleArray.collectionSize(): Int {
        return size
    }

    override fun empty(): DoubleArray {
        return DoubleArray(0)
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder) {
        val element = decoder.decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
        val builder = DoubleArrayBuilder()
        // The builder adopts this array as its buffer with position at its end, so elements
        // decoded later are appended after the existing values instead of replacing them.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        for (i in 0..<size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }
}
