/*
 * When the animator ends, calls endViewTransition with the stored view on the fragment's a object.
 * Only for a pop does it apply the operation's state to that view. It then calls a on the
 * cancellation signal.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import java.util.Objects

/** Listens for when the fragment's transition has ended. */
class FragmentTransitionEndListener(
    val fragment: androidx.fragment.app.f,
    val view: View,
    val isPop: Boolean,
    val operation: androidx.fragment.app.a0,
    val cancellationSignal: androidx.fragment.app.d
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(anim: Animator) {
        val container = fragment.a
        container.endViewTransition(view)
        if (isPop) {
            val state = operation.a
            state.applyToView(view)
        }
        cancellationSignal.a()
        if (androidx.fragment.app.t.I(2)) {
            Objects.toString(operation)
        }
    }
}
