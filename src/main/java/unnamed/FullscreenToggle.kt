package unnamed

import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity

// kind 0 handles the lesson screen itself; any other kind forwards to the player view's listeners.
class FullscreenToggle(val owner: KeyEvent.Callback, val kind: Int) : FullscreenListener {

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        when (kind) {
            0 -> {
                // For kind 0, owner must be a VideoLessonDetailActivity, or the cast throws.
                val activity = owner as VideoLessonDetailActivity
                // Exiting always sets portrait, not whatever orientation was active before.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                (activity.binding as ActivityVideoLessonDetailBinding).headerLayout.visibility = View.GONE
            }

            else -> {
                // The player view's own forwarding: its listener list is private in the library,
                // which forwards to the listeners added with addFullscreenListener itself.
                owner as YouTubePlayerView
                throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
            }
        }
    }

    override fun onExitFullscreen() {
        when (kind) {
            0 -> {
                val activity = owner as VideoLessonDetailActivity
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                (activity.binding as ActivityVideoLessonDetailBinding).headerLayout.visibility = View.VISIBLE
            }

            else -> {
                owner as YouTubePlayerView
                throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
            }
        }
    }
}
