/*
 * Routes back presses to the last enabled handler in the deque, and runs the fallback runnable
 * when no handler is enabled. On API 33 and up it builds a platform callback, with start, progress
 * and cancel hooks on 34 and up. updateEnabledCallbacks follows each handler's enabled flag and
 * keeps that callback registered only while at least one handler is enabled.
 */
package unnamed

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

class OnBackPressedDispatcher(val fallbackOnBackPressed: Runnable) {
    val onBackPressedCallbacks = ArrayDeque<OnBackHandler>()
    /**
     * Handler picked when a gesture starts, so that progress, completion and cancel all reach the
     * same one; it is cleared after completion or cancel.
     */
    var currentCallback: OnBackHandler? = null
    var onBackInvokedCallback: OnBackInvokedCallback? = null
    var onBackInvokedDispatcher: OnBackInvokedDispatcher? = null
    var isCallbackRegistered = false
    var hasEnabledCallbacks = false

    init {
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedCallback =
                if (Build.VERSION.SDK_INT >= 34) {
                    BackCallbackFactory.createBackCallback(
                        { currentCallback = onBackPressedCallbacks.lastOrNull { c -> c.isEnabled }; currentCallback?.handleOnBackStarted(it) },
                        { currentCallback?.handleOnBackProgressed(it) },
                        { invokeOnBackPressed() },
                        { cancelBackProgress() },
                    )
                } else {
                    OnBackInvokedAdapter({ invokeOnBackPressed() }, 3)
                }
        }
    }

    fun addCallback(owner: LifecycleHolder, onBackPressedCallback: OnBackHandler) {
        val lifecycle = owner.lifecycle
        // A destroyed owner gets nothing attached.
        if (lifecycle.currentState == LifecycleState.DESTROYED) {
            return
        }
        onBackPressedCallback.addCancellable(LifecycleCancellable(this, lifecycle, onBackPressedCallback))
        updateEnabledCallbacks()
        // Later changes to this handler's enabled flag re-run the enabled check.
        onBackPressedCallback.enabledChangedCallback = ::updateEnabledCallbacks
    }

    fun cancelBackProgress() {
        val callback =
            currentCallback
                ?: onBackPressedCallbacks.lastOrNull { it.isEnabled }
        currentCallback = null
        callback?.handleOnBackCancelled()
    }

    /**
     * Uses the handler picked at gesture start, otherwise the last enabled one in the deque; the
     * runnable runs only when neither exists.
     */
    fun invokeOnBackPressed() {
        val callback =
            currentCallback
                ?: onBackPressedCallbacks.lastOrNull { it.isEnabled }
        currentCallback = null
        if (callback != null) {
            callback.handleOnBackPressed()
        } else {
            fallbackOnBackPressed.run()
        }
    }

    fun setBackInvokedCallbackRegistered(register: Boolean) {
        // The flag pairs register and unregister calls, so a repeated call with the same value
        // does nothing; nothing happens while the dispatcher or callback is null.
        onBackInvokedDispatcher?.let { dispatcher ->
            onBackInvokedCallback?.let { callback ->
                if (register && !isCallbackRegistered) {
                    BackDispatcherCompat.register(dispatcher, callback)
                    isCallbackRegistered = true
                } else if (!register && isCallbackRegistered) {
                    BackDispatcherCompat.unregister(dispatcher, callback)
                    isCallbackRegistered = false
                }
            }
        }
    }

    fun updateEnabledCallbacks() {
        val newHasEnabledCallbacks = onBackPressedCallbacks.any { it.isEnabled }
        // Only a switch between none enabled and some enabled touches the platform registration.
        if (hasEnabledCallbacks == newHasEnabledCallbacks) return
        hasEnabledCallbacks = newHasEnabledCallbacks
        if (Build.VERSION.SDK_INT >= 33) {
            setBackInvokedCallbackRegistered(hasEnabledCallbacks)
        }
    }
}
