/*
 * Answers every state change by throwing a NullPointerException.
 */
package unnamed

class StateChangeObserver(
) : StateChangeListener {
    override fun onStateChanged(source: StateSource, event: StateEvent) {
        throw NullPointerException()
    }
}
