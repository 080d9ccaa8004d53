/*
 * Composable content with two modes. Mode 0 forwards the holder to the shared singleton lambda,
 * and any other mode draws the holder's info text with default styling. Both paths skip the group
 * when the low two change bits equal 2 and the composer is skipping.
 */
package unnamed

class ContentLambda(
    val host: ContentHolder,
    val mode: Int
) : Function2<ComposeScope, Int, Unit> {

    init {
        if (mode != 1) {
            // Loads the shared content lambda before first use
            val a = ComposableSingletons.lambda
        }
    }

    override fun invoke(scope: ComposeScope, changed: Int) {
        when (mode) {
            0 -> {
                if ((changed and 3) == 2 && (scope as ComposerState).isSkipping()) {
                    scope.skipGroup()
                } else {
                    val a = ComposableSingletons.lambda
                    // The holder goes in as the first argument with zero change bits, so the
                    // shared lambda makes its own change checks.
                    a.invoke(host, scope, 0)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (scope as ComposerState).isSkipping()) {
                    scope.skipGroup()
                } else {
                    LabelText.Text(host.info.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 131070)
                }
            }
        }
    }
}
