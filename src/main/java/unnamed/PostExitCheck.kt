/*
 * A no-argument check: kind 0 reports whether both the current and the target visibility phase are
 * PostExit, and any other kind reports whether the transition is running.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PostExitCheck(val state: StateTransition, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val j = this.state
                val o = j.transitionState.currentState()
                val z = VisibilityPhase.PostExit
                return o == z && (j.targetState as MutableStateImpl).value == z
            }
            else -> {
                return this.state.isRunning()
            }
        }
    }
}
