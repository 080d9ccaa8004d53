package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

/**
 * Reports a released touch for the mapped views, then passes the event on to the
 * listener the host view had before.
 */
class TouchDismissListener(
    val mapping: ViewMapping,
    rootView: View,
    hostView: View,
) : View.OnTouchListener {
    /**
     * Weak references keep the views collectable; once either is gone, touches are only forwarded.
     */
    val hostViewRef: WeakReference<View> = WeakReference(hostView)
    val rootViewRef: WeakReference<View> = WeakReference(rootView)
    /**
     * Captured once at construction; later listener changes on the host view are not seen.
     */
    val originalListener: View.OnTouchListener? = ViewListeners.getTouchListener(hostView)
    val isEnabled: Boolean = true

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()

        if (rootView != null && hostView != null && motionEvent.action == MotionEvent.ACTION_UP) {
            TouchTracking.trackTouchUp(mapping, rootView, hostView)
        }

        // With no previous listener, every event is reported as not consumed.
        return originalListener != null && originalListener.onTouch(view, motionEvent)
    }
}
