/*
 * Zero-argument lambda that invokes the wrapped function and drops its result; both flag values
 * take the same path.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UnitActionLambda(val flag: Int, function: Function0<*>) : Lambda<Unit>(0), Function0<Unit> {
    val body: Lambda<*> = function as Lambda<*>

    override fun invoke() {
        when (flag) {
            0 -> (body as Function0<*>).invoke()
            else -> (body as Function0<*>).invoke()
        }
    }
}
