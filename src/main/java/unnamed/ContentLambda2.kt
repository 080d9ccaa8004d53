/*
 * Holds eleven values captured at construction and, when invoked with a Composer, hands all of
 * them to ContentSlots.ContentLambda4 together with that composer and a flags value. It is a
 * two-argument function object, so it can be stored and called again later, and each call forwards
 * the same captured values.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda2(
    content: Function2<Composer, Int, Unit>,
    textStyle: CharSearcher,
    onStart: Function2<Composer, Int, Unit>,
    onEnd: Function2<Composer, Int, Unit>,
    shape: ShapeSpec,
    width: Long,
    alpha: Float,
    color: Long,
    background: Long,
    border: Long,
    padding: Long,
    i: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @JvmField
    val content: Function2<Composer, Int, Unit>

    @JvmField
    val textStyle: CharSearcher

    @JvmField
    val shape: ShapeSpec

    @JvmField
    val width: Long

    @JvmField
    val alpha: Float

    @JvmField
    val color: Long

    @JvmField
    val background: Long

    @JvmField
    val border: Long

    @JvmField
    val padding: Long

    @JvmField
    val onStart: Function2<Composer, Int, Unit>

    @JvmField
    val onEnd: Function2<Composer, Int, Unit>

    /**
     * Each field is a val and is set exactly once here, so the captured values cannot change
     * between calls.
     */
    init {
        this.content = content
        this.textStyle = textStyle
        this.onStart = onStart
        this.onEnd = onEnd
        this.shape = shape
        this.width = width
        this.alpha = alpha
        this.color = color
        this.background = background
        this.border = border
        this.padding = padding
    }

    override fun invoke(composer: Composer, i: Int) {
        val flags = ComposeUtils.adjustFlags(7)
        // The argument order here must match the parameter list of ContentSlots.ContentLambda4,
        // which ends with the composer and the flags from ComposeUtils.adjustFlags(7).
        ContentSlots.ContentLambda4(
            content,
            textStyle,
            onStart,
            onEnd,
            shape,
            width,
            alpha,
            color,
            background,
            border,
            padding,
            composer,
            flags
        )
    }

}
