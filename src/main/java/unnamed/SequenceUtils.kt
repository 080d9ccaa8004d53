/*
 * Builds sequences from iterators, generator functions or nested sequences, wrapping some of them
 * so they can be iterated only once.
 */
package unnamed

open class SequenceUtils : SequencesBase {
    /**
     * Both constructors pass 0 to the base class; the argument of the second is ignored.
     */
    constructor() : super(0)

    constructor(i: Int) : super(0)

    companion object {
        @JvmStatic
        fun asSequence(iterator: Iterator<Any?>): OnceOnlySequence {
            // The iterator is consumed as it is read, so the result is wrapped in
            // OnceOnlySequence.
            val sequence = IteratorSequence(iterator, 2)
            return OnceOnlySequence(sequence)
        }

        @JvmStatic
        fun flatten(sequence: Sequence<Any?>): FlatMappingSequence {
            val iteratorOf = IteratorSelector(9)
            // A mapped sequence is flattened straight from its source and transformer.
            if (sequence is MappedSequence) {
                // Reuses the source and transformer of a mapped sequence, so the mapping and the
                // flattening run in one pass.
                return FlatMappingSequence(sequence.source, sequence.transformer, iteratorOf)
            }
            return FlatMappingSequence(sequence, TransformFunction(13), iteratorOf)
        }

        @JvmStatic
        fun generateSequence(nextFunction: () -> Any?): OnceOnlySequence {
            // Each element comes from calling nextFunction, and the result can be iterated only
            // once.
            val sequence = GeneratorSequence(nextFunction, NextValueFunction(1, nextFunction))
            return OnceOnlySequence(sequence)
        }

        @JvmStatic
        fun generateSequence(seed: Any?, nextFunction: (Any?) -> Any?): Sequence<Any?> =
            if (seed == null)
                EmptySequence.INSTANCE
            else
                GeneratorSequence(BoundFunction(seed, 24), nextFunction)
    }
}
