/*
 * Exception whose message is msg; @Keep retains it through code shrinking.
 */
package co.solvaza.library.metadata

import androidx.annotation.Keep

@Keep
data class VulcanException(val msg: String) : Exception(msg)
