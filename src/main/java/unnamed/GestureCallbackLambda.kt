/*
 * Defers a touch: invoking it passes the captured event to owner.handleTouch, whatever the kind.
 */
package unnamed

import android.view.MotionEvent

class GestureCallbackLambda(
    val owner: TouchOverlayView,
    val event: MotionEvent,
    val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any =
        when (kind) {
            0 -> owner.handleTouch(event)
            else -> owner.handleTouch(event)
        }
}
