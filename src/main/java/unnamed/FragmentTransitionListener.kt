/*
 * Listens to a view Animation and, when it ends, builds a PostedRunnable from the container, the
 * view, the stored animation info and the fixed code 15. It passes that runnable to post on the
 * container's a member rather than acting inside the end callback.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.a0
import androidx.fragment.app.d
import androidx.fragment.app.f
import androidx.fragment.app.t
import java.util.Objects

class FragmentTransitionListener(
    val mOperation: a0?,
    val mContainer: f,
    val mView: View, animInfo:
        d?
) : Animation.AnimationListener
{
    // The constructor's animation info is kept so onAnimationEnd can pass it on.
    val mAnimationInfo = animInfo

    override fun onAnimationStart(animation: Animation)
    {
        if (t.I(Log.VERBOSE))
        {
            Objects.toString(mOperation)
        }
    }

    override fun onAnimationEnd(animation: Animation)
    {
        mContainer.a.post(
            PostedRunnable(
                mContainer, 15, mView, mAnimationInfo
            )
        );
        if (t.I(Log.VERBOSE)) {
            Objects.toString(mOperation)
        }
    }

    // Repeats need no handling; only the end does work.
    override fun onAnimationRepeat(animation: Animation)
    {
    }
}
