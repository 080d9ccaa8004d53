package unnamed

import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity

// kind 0 handles the lesson screen itself; any other kind forwards to the player view's listeners.
class FullscreenToggle(val owner: KeyEvent.Callback, val kind: Int) {

    fun onEnterFullscreen(fullscreenView: View, exitFullscreen: ExitFullscreenAction) {
        when (kind) {
            0 -> {
                // For kind 0, owner must be a VideoLessonDetailActivity, or the cast throws.
                val activity = owner as VideoLessonDetailActivity
                // Exiting always sets portrait, not whatever orientation was active before.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ViewHelpers.hideView((activity.binding as ActivityVideoLessonDetailBinding).rltVideoLessonDetailHeader)
            }

            else -> {
                val listeners = (owner as YouTubePlayerView).a
                // With no registered listener, the request throws instead of being dropped.
                if (listeners.isEmpty()) throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                listeners.forEach { listener -> listener.onEnterFullscreen(fullscreenView, exitFullscreen) }
            }
        }
    }

    fun onExitFullscreen() {
        when (kind) {
            0 -> {
                val activity = owner as VideoLessonDetailActivity
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ViewHelpers.showView((activity.binding as ActivityVideoLessonDetailBinding).rltVideoLessonDetailHeader)
            }

            else -> {
                val listeners = (owner as YouTubePlayerView).a
                // Exiting follows the same rule as entering, so having no listeners is an error.
                if (listeners.isEmpty()) throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                listeners.forEach { listener -> listener.onExitFullscreen() }
            }
        }
    }
}
