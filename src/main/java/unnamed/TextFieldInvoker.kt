/*
 * A two-argument lambda that re-renders a text field through owner.render with every captured
 * argument when the composer calls it. The incoming changed argument is read but ignored; the
 * flags passed on are onValueChange with the low bit set, run through updateChangedFlags.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TextFieldInvoker(
    val owner: TextFieldRenderer,
    val tag: String,
    val content: Function2<*, *, *>,
    val enabled: Boolean,
    val state: FieldState,
    val flags: FieldFlags,
    val density: DensityInfo,
    val typography: TypographyInfo,
    val colors: ColorInfo,
    val shape: Function2<*, *, *>,
    val onValueChange: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerApi
        (changedArg as Number).toInt()
        val changedFlags = ComposeFlags.updateChangedFlags(onValueChange or 1)
        owner.render(tag, content, enabled, state, flags, density, typography, colors, shape, composer, changedFlags)
        return Unit
    }
}
