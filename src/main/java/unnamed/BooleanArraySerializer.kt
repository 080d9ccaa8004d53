package unnamed

/**
 * Serializer for [BooleanArray], which encodes the array as a sequence (with known size) of booleans.
 */
object BooleanArraySerializer : nt5<BooleanArray, n70>(s70.a) {

    override fun d(collection: BooleanArray): Int = collection.size

    override fun g(collection: BooleanArray): n70 {
        val builder = n70()
        builder.a = collection
        builder.b = collection.size
        builder.b(10)
        return builder
    }

    /**
     * An empty array is the starting value when nothing has been decoded yet.
     */
    override fun j(): BooleanArray = BooleanArray(0)

    override fun k(output: xx0, collection: BooleanArray, size: Int) {
        // Only the first size elements are written, even if the array is longer.
        for (i in 0 until size) output.n(b, i, collection[i])
    }

    override fun f(decoder: vx0, index: Int, builder: n70) {
        val decoded = decoder.y(b, index)
        lt5.c(builder)
        // Elements are stored in decode order. b is the next free slot and advances by one per
        // element.
        builder.a[builder.b++] = decoded
    }

}
