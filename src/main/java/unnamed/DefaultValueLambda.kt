/*
 * A shared single-argument lambda that ignores its argument and returns e92.a(u09.K(700, 6, null),
 * 2).
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TransitionLambdas(arity: Int) : Lambda<Any?>(arity), Function1<ak, Any?> {

    override fun invoke(scope: ak): Any? {
        return e92.a(u09.K(700, 6, null), 2)
    }

    companion object {
        @JvmField
        val INSTANCE = TransitionLambdas(1)
    }
}
