/*
 * Builds a draw layer for a DrawState. It uses a draw context sized from half the smaller
 * dimension of the state's size, plus the action, the enabled flag and the duration wrapped in
 * Millis.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActionLambda(
    @JvmField val duration: Long,
    @JvmField val action: () -> Unit,
    @JvmField val enabled: Boolean,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawState
        val drawContext = DrawUtils.drawContext(scope, Sizes.minDimension(scope.params.size) / 2.0f)
        val timing = Millis(duration, 5)
        return scope.drawLayer(DrawBlock(action, drawContext, timing, enabled, 0))
    }
}
