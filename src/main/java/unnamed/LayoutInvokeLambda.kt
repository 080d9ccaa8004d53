/*
 * Defers a placeContent call: when invoked, it reads the state's current position, attaches it to
 * the modifier chain, and forwards that together with every other captured value to the host.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LayoutInvokeLambda(
    val host: LayoutProvider,
    val modifier : ModifierChain,
    val state: LayoutState,
    val size: Long,
    val shape: BrushSource,
    val flags: Int,
    val enabled: Boolean,
    val elevation: Float,
    val clip: Boolean
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val d = state.position()
        val it = DrawCallback.withPosition(modifier, d)
        val p = this.elevation
        val q = this.clip
        host.placeContent(it, state, size, shape, flags, enabled, p, q)
    }
}
