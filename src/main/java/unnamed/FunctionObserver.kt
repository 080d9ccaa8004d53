/*
 * Adapts a one-argument function into an Observer: onChanged passes each value to the wrapped
 * function. Equality and hashing also go through that function, so two adapters around the same
 * function compare equal and hash alike. Each method branches on kind, but all branches behave the
 * same.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FunctionObserver : Observer, FunctionAdapter2 {
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Equal only to an object that is both an Observer and a FunctionAdapter2 and whose
            // delegate equals this function; kind is not compared.
            0 -> other is Observer && other is FunctionAdapter2 && function == other.functionDelegate
            1 -> other is Observer && other is FunctionAdapter2 && function == other.functionDelegate
            2 -> other is Observer && other is FunctionAdapter2 && function == other.functionDelegate
            else -> other is Observer && other is FunctionAdapter2 && function == other.functionDelegate
        }
    }

    override val functionDelegate: FunctionDelegate
        get() = when (kind) {
            0 -> this.function
            1 -> this.function
            2 -> this.function
            else -> this.function
        }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    final override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as Function1<Any?, Any?>).invoke(value)
            1 -> (function as Function1<Any?, Any?>).invoke(value)
            2 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }

    constructor(kind: Int, function: Function1<*, *>) {
        this.kind = kind
        // A Function1 that is not a Lambda fails this cast with ClassCastException at
        // construction.
        this.function = function as Lambda<*>
    }

    val kind: Int
    val function: Lambda<*>

}
