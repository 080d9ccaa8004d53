/*
 * Reacts to animation events by mode: 0 resets two fields of an ActionBarOverlayLayout, 1 forwards
 * start and end to a host's listeners, 2 hides a view, 3 finishes an activity without a
 * transition, and other modes end a Transition and detach this listener. target holds the object
 * each mode acts on and is cast in every callback.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.transition.Transition
import com.solrilin.fitbitandroid.base.BaseFadeInOutActivity

class ViewAnimatorListener(
    val target: Any?,
    val mode: Int,
) : AnimatorListenerAdapter(){
    override fun onAnimationCancel(animator: Animator){
        // Cancel and end reset mode 0's layout the same way; other modes only get the default
        // cancel handling.
        when (mode) {
        0 -> {
            val b = target as ActionBarOverlayLayout
                b.w = null
                b.j = false
            }

            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    override fun onAnimationEnd(animator: Animator){
        when(mode){

            0 -> {
                val p = target as ActionBarOverlayLayout
                p.w = null
                p.j = false
            }
            1 -> {
                val b = target as AnimationListenerHost
                // iterate over a copy so listeners may unregister themselves
                val loopList = b.listeners.toMutableList()
                val loopTimes = loopList.size
                for (i in 0 until loopTimes) {
                    (loopList[i] as AnimationStateListener).onAnimationEnd(b)
                }
            }

            // GONE also removes the view from layout, not only from sight.
            2 -> (target as View).run {
                visibility = View.GONE
            }

            3 -> {
                super.onAnimationEnd(animator)
                val b = target as BaseFadeInOutActivity

                BaseFadeInOutActivity.finishWithAnimation(b)
                // Passing 0 and 0 turns off the window transition animation after finishing.
                b.overridePendingTransition(0, 0)
            }

            4 -> {
                super.onAnimationEnd(animator)
                target as AnimationOwner
            }

            else -> {
                val b = target as Transition
                b.end()
                // Removing this listener keeps the same animator from ending the transition again
                // if it is reused.
                animator.removeListener(this)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            1 -> {
                val b = target as AnimationListenerHost
                val loopList = b.listeners.toMutableList()
                val loopTimes = loopList.size
                for (i in 0 until loopTimes) {
                    (loopList[i] as AnimationStateListener).onAnimationStart(b)
                }
        }
            else-> super.onAnimationStart(animator)
    }
}
}
