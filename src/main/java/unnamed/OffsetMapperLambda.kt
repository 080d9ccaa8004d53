/*
 * Provides three Function1 callbacks, selected by kind, that work on a packed Long offset. Kind 0
 * maps the offset through the start or end spec's resize mapper depending on phase, kind 1
 * measures how far an alignment change moves the resized content, and kind 2 draws using the
 * offset and the producer's float value.
 */
package unnamed

class OffsetMapperLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val offset: Long,
) : Function1<Any?, Any?> {
    /**
     * This constructor always selects kind 2, the drawing branch.
     */
    constructor(offset: Long, owner: ProducerState) : this(2, owner, offset)

    constructor(owner: OffsetMapper, offset: Long, kind: Int) : this(kind, owner, offset)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val z = p1 as PhaseState
                val j = owner as OffsetMapper
                val ordinal = z.ordinal
                var k = offset

                // Ordinal 0 maps through the start spec and ordinal 2 through the end spec, while
                // ordinal 1 keeps the offset unchanged and any other ordinal throws. For example,
                // ordinal 1 with offset k returns ColorValue(k).
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw UnexpectedCaseError(0)
                        }
                        val mapper = j.endSpec.data.resize?.mapper

                        if (mapper != null) {
                            k = (mapper.invoke(ColorValue(k)) as ColorValue).value
                        }
                    }
                } else {
                    val mapper = j.startSpec.data.resize?.mapper

                    if (mapper != null) {
                        k = (mapper.invoke(ColorValue(k)) as ColorValue).value
                    }
                }

                ColorValue(k)
            }
            1 -> {
                val z = p1 as PhaseState
                val j = owner as OffsetMapper
                val b: Long

                // The result is non-zero only when both alignments exist and differ, the phase
                // ordinal is 2, and the end spec has a resize; every other case yields 0.
                if (j.lastAlignment != null &&
                    j.currentAlignment() != null &&
                    j.lastAlignment != j.currentAlignment()
                ) {
                    val ordinal = z.ordinal
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            throw UnexpectedCaseError(0)
                        }
                        val resize = j.endSpec.data.resize
                        if (resize != null) {
                            val k = offset
                            val a = (resize.mapper.invoke(ColorValue(k)) as ColorValue).value

                            val t = j.currentAlignment()!!
                            val a1 = t.align(k, a, Direction.Ltr)
                            val w = j.lastAlignment!!

                            // Both alignments place the same size pair, so the difference is the
                            // shift caused solely by the change of alignment.
                            b = OffsetValue.difference(a1, w.align(k, a, Direction.Ltr))
                        } else {
                            b = 0L
                        }
                    } else {
                        b = 0L
                    }
                } else {
                    b = 0L
                }

                OffsetValue(b)
            }
            else -> {
                val m = p1 as DrawScopeImpl
                // The producer's value must be a Number; it is converted to Float for the draw
                // call.
                val floatValue = ((owner as ProducerState).value as Number).toFloat()

                DrawScopeImpl.draw(
                    m,
                    offset,
                    0L,
                    floatValue,
                    null,
                    118,
                )
                Unit
            }
        }
}
