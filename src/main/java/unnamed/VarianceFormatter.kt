/*
 * Renders a type parameter as in a declaration, with its variance keyword before the name.
 */
package unnamed

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

object VarianceFormatter {
    fun formatTypeParameter(parameter: KTypeParameter): String {
        return buildString {
            // An OUT parameter T gives "out T"; an invariant one gives just "T".
            when (parameter.variance) {
                KVariance.INVARIANT -> {}
                KVariance.IN -> append("in ")
                KVariance.OUT -> append("out ")
            }
            append(parameter.name)
        }
    }
}
