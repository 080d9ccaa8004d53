/*
 * Wraps an API outcome: fold passes the ApiFailure or ApiSuccess value to its callback, other
 * subclasses throw, and getOrNull returns only success values.
 */
package unnamed

abstract class Result {

    fun fold(
        failAction: (Any?) -> Unit,
        successAction: (Any?) -> Unit
    ) = when (this) {
        is ApiFailure -> failAction(value)
        is ApiSuccess<*> -> successAction(value)
        else -> throw NoWhenBranchMatchedException()
    }

    fun getOrNull(): Any? {
        if (this is ApiSuccess<*>) return value
        return null
    }
}
