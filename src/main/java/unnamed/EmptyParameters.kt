/*
 * A singleton empty, read-only parameter set; it counts as equal to any other ParametersBase that
 * is empty, and its text form is "Parameters []".
 */
package unnamed

import kotlin.jvm.functions.Function2

object EmptyParameters : ParametersBase {

    override fun entries(): Set<Any?> {
        return emptySet()
    }

    override fun isReadOnly(): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        return other is ParametersBase && other.isEmpty()
    }

    override fun forEachEntry(body: Function2<Any, Any, Unit>) {
        StringKeyMapper.forEachEntry(this, body)
    }

    override fun toString(): String {
        return "Parameters " + emptySet<Any?>().toString()
    }
}
