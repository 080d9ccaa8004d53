/*
 * Supplies values for a touch overlay view. Index 0 measures the window size and packs it into a
 * ColorValue. Index 1 responds to the last hover enter or hover move event by stamping the time
 * and posting a resend. Other indexes delegate to TouchOverlayView.provideValue.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent

internal class WindowBoundsLambda(private val receiver: TouchOverlayView, private val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val context: Context = receiver.getContext()
                // unwrap the context until the hosting activity is found
                var current: Context? = context
                var activity: Activity? = null
                // Stops at the first Activity or at a context that is not a wrapper, so a plain
                // application context leaves activity null.
                while (true) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    if (current !is ContextWrapper) {
                        break
                    }
                    current = current.baseContext
                }
                val width: Int
                val height: Int
                if (activity != null) {
                    val sdk = Build.VERSION.SDK_INT
                    // SDK 30 and up uses WindowBoundsApi30, SDK 29 uses WindowBoundsApi29, and
                    // anything older uses the legacy helper.
                    val bounds = (if (sdk >= 30) WindowBoundsApi30.instance
                    else if (sdk >= 29) WindowBoundsApi29.instance
                    else WindowBoundsLegacy.instance).currentWindowBounds(activity)
                    width = bounds.width()
                    height = bounds.height()
                } else {
                    val configuration = context.resources.configuration
                    val density = context.resources.displayMetrics.density
                    // Without an activity, pixels come from the configuration's dp size; for
                    // example, 360 dp wide at density 3 gives 1080 px.
                    width = Math.round(configuration.screenWidthDp * density)
                    height = Math.round(configuration.screenHeightDp * density)
                }
                // width in the high 32 bits, height in the low 32 bits
                return ColorValue((height.toLong() and 0xffffffffL) or (width.toLong() shl 32))
            }
            1 -> {
                val event = receiver.lastMotionEvent
                if (event != null) {

                    when (event.getActionMasked()) {
                        // Other actions, and a null event, change nothing.
                        MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_MOVE -> {
                            receiver.lastMotionEventTime = SystemClock.uptimeMillis()
                            // Posting runs the resend later from the view's message queue rather
                            // than inside this call.
                            receiver.post(receiver.resendMotionEventRunnable)
                        }
                    }
                }
                return Unit
            }

            else -> return TouchOverlayView.provideValue(receiver)
        }

    }


}
