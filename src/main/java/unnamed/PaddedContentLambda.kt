/*
 * Composable body that calls Wrap with a modifier built from ComposeModifierSource.DEFAULT and the
 * two stored padding values, passing the composer through.
 */
package unnamed

class PaddedContentLambda(
    val horizontalPadding: Float,
    val verticalPadding: Float
) : (ComposeScope, Int) -> Unit {

    public override fun invoke(p1: ComposeScope, p2: Int): Unit {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((p2 and 3) == 2 && (p1 as ComposeScopeImpl).isSkipping()) {
            (p1 as ComposeScopeImpl).skipToGroupEnd()
        } else {
            Wrap(
                androidx.compose.foundation.layout.d.h(
                    ComposeModifierSource.DEFAULT, horizontalPadding, verticalPadding),
                p1, 0)
        }
    }
}
