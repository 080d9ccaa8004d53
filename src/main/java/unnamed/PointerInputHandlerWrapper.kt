/*
 * Wraps a two-argument function as a PointerInputEventHandler. invoke passes the pointer scope and
 * the continuation to handler, and equality and hashing go through handler, so wrappers of one
 * function compare equal.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PointerInputHandlerWrapper(
    @JvmField val handler: Function2<Any?, Any?, Any?>,
) : PointerInputEventHandler, FunctionAdapter {
    override suspend fun PointerInputScope.invoke() {
        val scope = this
        // If handler returns the suspension marker, invoke suspends, and any other result returns
        // at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> handler.invoke(scope, cont) }
    }

    override val functionDelegate: FunctionMarker
        get() = handler as FunctionMarker

    override fun equals(other: Any?): Boolean =
        other is PointerInputEventHandler && other is FunctionAdapter &&
            (handler as FunctionMarker) == other.functionDelegate

    override fun hashCode(): Int = (handler as FunctionMarker).hashCode()
}
