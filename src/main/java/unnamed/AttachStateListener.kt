/*
 * One attach-state listener serves three roles, chosen by the constructor and recorded in kind.
 * firstRef and secondRef hold role-specific objects that the callbacks cast back. Role 0 runs once
 * on attach. Role 1 attaches the presenter's view on every attach and unregisters itself on
 * detach. Role 2 unregisters itself and releases the composition on detach.
 */
package unnamed

import android.app.Activity
import android.os.IBinder
import android.view.View
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import java.lang.ref.WeakReference

class AttachStateListener : View.OnAttachStateChangeListener {

    val kind: Int

    val firstRef: Any

    val secondRef: Any

    constructor(parent: VastVideoPlayer, view: VastVideoAdPlayerView) {
        kind = 1
        secondRef = parent
        firstRef = view
    }

    constructor(sidecarCompat: androidx.window.layout.a, activity: Activity) {
        kind = 0
        firstRef = sidecarCompat
        // The activity is held weakly, so get() can return null once the activity is collected,
        // and then nothing is called.
        secondRef = WeakReference(activity)
    }

    constructor(composeView: View, composition: Releasable) {
        kind = 2
        firstRef = composeView
        secondRef = composition
    }

    private fun ignoreView(view: View) {
    }

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val activity = (secondRef as WeakReference<*>).get() as Activity?
                val token: IBinder? = activity?.window?.attributes?.token
                // Both the activity and its window token must be present, or this one-shot attach
                // does nothing.
                if (activity != null && token != null) {
                    (firstRef as androidx.window.layout.a).c(token, activity)
                }
            }
            1 -> {
                (secondRef as VastVideoPlayer).vastVideoPlayerPresenter.attachView(firstRef as VastVideoAdPlayerView)
            }
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
            }
            1 -> {
                view.removeOnAttachStateChangeListener(this)
                (secondRef as VastVideoPlayer).vastVideoPlayerPresenter.detachView()
            }
            else -> {
                (firstRef as View).removeOnAttachStateChangeListener(this)
                (secondRef as Releasable).release()
            }
        }
    }
}
