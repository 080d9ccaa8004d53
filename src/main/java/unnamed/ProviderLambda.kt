/*
 * Defers a call to source.provide; every selector value takes the same path.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProviderLambda(
    val source: ValueSource,
    val selector: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return source.provide()
            else -> return source.provide()
        }
    }
}
