package unnamed

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity

/**
 * The lesson screen's player listener: once the player is ready, the loading cover goes and the
 * lesson's video (its YouTube id) is loaded, or cued while the screen is paused.
 */
class LessonPlayerListener(
    val binding: ActivityVideoLessonDetailBinding,
    val activity: VideoLessonDetailActivity
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        binding.loadingLayout.visibility = View.GONE
        val videoId = activity.videoLesson?.id ?: return
        youTubePlayer.loadOrCueVideo(activity.lifecycle, videoId, 0f)
    }
}
