/*
 * Handles lifecycle events by kind. Kind 0 cancels pending input events on stop, and any other
 * kind forwards to ActivityRef.onLifecycle.
 */
package unnamed

class WindowLifecycleObserver(
    val kind: Int,
    val owner: ActivityRef,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        when (kind) {
            0 -> if (event == LifecycleEvent.ON_STOP) {
                // peekDecorView returns null before the decor view exists, and the safe calls then
                // skip the cancel.
                owner.window?.peekDecorView()?.cancelPendingInputEvents()
            }
            else -> ActivityRef.onLifecycle(owner, source, event)
        }
    }
}
