/*
 * Delivers a lifecycle event to the observer, lowering the held state during the call when the
 * event's target is lower, then storing that target.
 */
package unnamed

class ObserverWrapper {

    lateinit var state: LifecycleState
    lateinit var observer: LifecycleStateObserver

    fun dispatchEvent(owner: LifecycleHolder?, event: LifecycleEvent) {
        val newState = event.targetState()
        val current = state
        state = if (newState < current) newState else current
        observer.onStateChanged(owner!!, event)
        state = newState
    }
}
