/*
 * Forwards each frame of a ValueAnimator to one handler, chosen by the integer type fixed when the
 * listener is built. Each branch casts target to the class that branch expects, so target must
 * match type or the first frame throws ClassCastException.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.mbridge.msdk.config.component.animation.b
import com.solrilin.fitbitandroid.customViews.timerview.TimerView

class AnimatorUpdateDispatcher(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any type outside 0 to 7, negatives included, falls to the last branch, which treats
        // target as a plain View.
        when (type) {
            0 -> DefaultTimeBar.a(target as DefaultTimeBar, animation)
            1 -> DrawerLayoutUtils.a(target as DrawerLayout, animation)
            2 -> {
                val task = target as CompositionTask
                // While the task is ENABLED, each frame only invalidates it. In any other state
                // the bucket's current value goes to the completion handler, and that call is
                // skipped when the handler is null.
                if (task.activationState == ActivationState.ENABLED) {
                    task.invalidateSelf()
                } else {
                    task.completionHandler?.onComplete(task.bucket.current())
                }
            }
            3 -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animation)
            4 -> {
                val view = target as TimerView
                // The animator must produce Float values here. For example, one running from 0f to
                // 1f fades the view from transparent to opaque.
                val floatValue = animation.animatedValue as Float
                view.fadingView.alpha = floatValue
            }
            5 -> b.b(target as GradientDrawable, animation)
            6 -> b.e(target as TextView, animation)
            7 -> b.d(target as ImageView, animation)
            else -> b.c(animation, target as View)
        }
    }
}
