/*
 * Turns a suspending block over ProtoArray into JsonElement builders. createScope attaches a
 * coroutine created from the block to a new ObjectBuilder, and createBlock wraps the block in an
 * ArrayListBuilder.
 */
package unnamed

open class CoroutineFactory() {
    /**
     * The flags value is not used; this only delegates to the no-argument constructor.
     */
    constructor(flags: Int) : this()

    companion object {
        @JvmStatic
        fun createScope(block: suspend ProtoArray<JsonElement>.() -> Unit?): ObjectBuilder<JsonElement> {
            val builder = ObjectBuilder<JsonElement>(0)
            builder.continuation = CoroutineUtils.createCoroutine(builder, builder, block)
            return builder
        }

        @JvmStatic
        fun createBlock(block: suspend ProtoArray<JsonElement>.() -> Unit?): ArrayListBuilder<JsonElement> {
            return ArrayListBuilder(block)
        }
    }
}
