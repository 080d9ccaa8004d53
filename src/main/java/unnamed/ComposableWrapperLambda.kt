/*
 * Holds every argument of renderComposable in an object shaped like a composable lambda, so the
 * call can be stored and run later with whatever composer is current.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposableWrapperLambda(
    val content: () -> Unit,
    val titleContent: (Composer, Int) -> Unit,
    val insets: ComposeHolder,
    val bottomBar: (Composer, Int) -> Unit,
    val floatingAction: (Composer, Int) -> Unit,
    val typography: TypographySpec,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val borderWidth: Long,
    val elevation: Float,
    val density: DensitySpec,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forwards the stored fields together with the composer passed at call time, so each
     * recomposition renders with the values captured at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderComposable(
            content = content,
            titleContent = titleContent,
            insets = insets,
            bottomBar = bottomBar,
            floatingAction = floatingAction,
            typography = typography,
            containerColor = containerColor,
            contentColor = contentColor,
            borderColor = borderColor,
            borderWidth = borderWidth,
            elevation = elevation,
            density = density,
            composer = composer,
            changed = updateChangedFlags(1769521),
        )
    }
}
