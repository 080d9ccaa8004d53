/*
 * Packs one of two composable bodies into a two-argument lambda, chosen by type. Type 0 renders a
 * ContentTarget with a ContentSpec and color through ContentRenderers. Type 1 provides a color and
 * the typography body style around an InsetContentLambda built from the insets and content.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposeContentLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    val type: Int
    val color: Long
    val state: Any?
    val content: Any?

    constructor(color: Long, insets: ContentInsets, content: Function3<*, *, *, *>) : super(2) {
        // The insets go into state and the content function goes into content, and invoke casts
        // them back for type 1.
        type = 1
        this.color = color
        state = insets
        this.content = content
    }

    constructor(target: ContentTarget, spec: ContentSpec, color: Long, changed: Int) : super(2) {
        type = 0
        state = target
        content = spec
        this.color = color
    }

    override operator fun invoke(composerArg: Any?, changedArg: Any?) {
        if (type == 0) {
            val composer = composerArg as ComposerHandle
            ContentRenderers.render(
                state as ContentTarget,
                content as ContentSpec,
                color,
                composer,
                RecomposeFlags.updateChangedFlags(1),
            )
            return
        }
        val composer = composerArg as ComposerHandle
        // When the low two bits of the changed flags equal 2, no input changed. If the composer is
        // also skipping, the whole group is skipped instead of being emitted again.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerState).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The body style comes from the typography that the current composition provides.
            val style = ((composer as ComposerState).consume(TypographyLocals.localTypography) as TypographySet).bodyStyle
            val body = ComposableLambdas.rememberLambda(
                1327513942,
                composer,
                InsetContentLambda(state as ContentInsets, content as Function3<*, *, *, *>, 1),
            )
            CommonFunctions.provideContentStyle(color, style, body, composer, 384)
        }
    }
}
