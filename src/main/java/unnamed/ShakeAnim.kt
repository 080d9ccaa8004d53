package unnamed

import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * Shakes the view sideways a few times to draw the eye to it (the dashboard's next-reminder row).
 */
fun View.startShakeAnim(context: Context) {
    val offset = 4f * context.resources.displayMetrics.density
    val shake = TranslateAnimation(-offset, offset, 0f, 0f)
    shake.duration = 600L
    shake.interpolator = CycleInterpolator(3f)
    startAnimation(shake)
}
