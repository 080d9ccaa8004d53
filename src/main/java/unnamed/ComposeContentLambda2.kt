/*
 * Wraps a ComposableContent.render call as a two-argument Compose lambda, so the captured holder,
 * content and ints can be rendered again later.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposeContentLambda2(
    val holder: jt4,
    val q: Function2<kx0, Int, Unit>,
    val o: Int, val y: Int,
) : Lambda<Unit>(2), Function2<kx0, Int, Unit> {
    override operator fun invoke(scope: kx0, flags: Int) {
        // The incoming flags are not passed on; render receives o with bit 0 set, routed through
        // zw2.G.
        ComposableContent.render(holder, q, scope, zw2.G(o or 1), y)
    }
}
