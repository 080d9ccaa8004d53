/*
 * A one-argument function whose kind selects its behavior. Kind 0 returns a DisposeAction for
 * holder. Any other kind casts the argument to OnBackHandler and calls holder.callback only while
 * holder.state.enabled is true.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SwitchingLambda(val holder: CallbackHolder, val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> DisposeAction(holder, 2)
            else -> {
                val handler = p1 as OnBackHandler
                if (holder.state.enabled) {
                    holder.callback.invoke()
                }
                Unit
            }
        }
    }
}
