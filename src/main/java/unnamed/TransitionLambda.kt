/*
 * Supplies animation specs and target alpha values for an enter/exit transition, selected by kind.
 * Kinds 0 and 2 take a TransitionScope and return a spec. Kinds 1 and any other value take a
 * TransitionState and return an alpha. Kind 0 uses the outgoing fade's spec when entering
 * (PreEnter to Visible) and the incoming fade's spec when exiting (Visible to PostExit), and falls
 * back to the default spring when that fade is null or the scope matches neither move.
 */
package unnamed

class TransitionLambda(
    val outgoing: OutgoingTransition,
    val incoming: IncomingTransition,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {

            0 -> {
                val scope = p as TransitionScope
                when {
                    scope.isTransitioningTo(TransitionState.PreEnter, TransitionState.Visible) -> {
                        outgoing.data.fade?.animationSpec ?: EnterExitSpecFactory.defaultSpring
                    }
                    scope.isTransitioningTo(TransitionState.Visible, TransitionState.PostExit) -> {
                        incoming.data.fade?.animationSpec ?: EnterExitSpecFactory.defaultSpring
                    }
                    else -> EnterExitSpecFactory.defaultSpring
                }
            }

            1 -> {
                when (p as TransitionState) {
                    // The alpha starts at 0f only when a fade is configured: with an outgoing fade
                    // the value animates from 0 to 1 on enter, and without one it stays at 1f.
                    TransitionState.PreEnter -> if (outgoing.data.fade == null) 1f else 0f
                    TransitionState.Visible -> 1f
                    // Mirrors the enter case: an incoming fade makes exit animate from 1 to 0, and
                    // no fade keeps it at 1f.
                    TransitionState.PostExit -> if (incoming.data.fade == null) 1f else 0f
                }
            }

            2 -> {
                val scope = p as TransitionScope
                when {
                    // Kind 2 returns the default spring for every move, so the choice of branch
                    // does not change the result.
                    scope.isTransitioningTo(TransitionState.PreEnter, TransitionState.Visible) -> {
                        EnterExitSpecFactory.defaultSpring
                    }
                    scope.isTransitioningTo(TransitionState.Visible, TransitionState.PostExit) -> {
                        incoming.data
                        EnterExitSpecFactory.defaultSpring
                    }
                    else -> EnterExitSpecFactory.defaultSpring
                }
            }

            else -> {
                // Every state maps to 1f, so an animation driven by this kind holds a constant
                // value.
                when (p as TransitionState) {
                    TransitionState.Visible -> 1f
                    TransitionState.PostExit -> {
                        incoming.data
                        1f
                    }
                    TransitionState.PreEnter -> 1f
                }
            }

        }
    }
}
