/*
 * Defines a coroutine context element that carries a name string. It is keyed by its companion
 * object, so a context holds at most one of them, and equality and hash use only the name.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineNameContext(val name: String) : AbstractCoroutineContextElement(Key) {
    // Used to identify the element in the coroutine context
    companion object Key : CoroutineContext.Key<CoroutineNameContext>

    override fun toString(): String = "CoroutineName($name)"

    /**
     * Two elements with the same name are equal whatever their identity, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CoroutineNameContext) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

}
