/*
 * Plays one video lesson passed in the launching intent. setupView reads the lesson from the
 * "EXTRA_VIDEO" extra, shows its title and a loading layout, then sets up the YouTube player view
 * by hand. The player view is tied to the activity lifecycle, and the WebViews nested inside it
 * are made transparent. Automatic initialisation is switched off, and the view is initialised with
 * custom iframe options and a player listener. A separate fullscreen listener is also attached.
 */
package com.solrilin.fitbitandroid.ui.workout.views

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBinding
import unnamed.FullscreenToggle
import unnamed.LessonBackClickListener
import unnamed.LessonPlayerListener
import unnamed.applySystemBarStyles

class VideoLessonDetailActivity : Hilt_VideoLessonDetailActivity<ActivityVideoLessonDetailBinding>() {
    var videoLesson: VideoLessonItem? = null

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, false, false, 414)

        val extra: Parcelable? =
            if (intent.hasExtra("EXTRA_VIDEO")) intent.getParcelableExtra<Parcelable>("EXTRA_VIDEO") else null
        // A missing extra, or one of another Parcelable type, leaves videoLesson null, and the
        // title text is then set to null.
        videoLesson = extra as? VideoLessonItem

        binding.loadingLayout.visibility = View.VISIBLE

        // Set Title
        binding.lessonNameText.text = videoLesson?.title

        // Back Button
        binding.backButton.setOnClickListener(LessonBackClickListener(this))

        lifecycle.addObserver(binding.youtubePlayerView)
        setWebViewsTransparent(binding.youtubePlayerView)
        // This must be false before initialize() below, because the library rejects a manual
        // initialize call while automatic initialisation is on, and the manual call is what
        // supplies the custom options.
        binding.youtubePlayerView.enableAutomaticInitialization = false

        val optionsBuilder = IFramePlayerOptions.Builder()
        // Setting "controls" to 0 asks the player to hide its own controls; fullscreen 1 lets the
        // player go fullscreen, which the listener below follows.
        optionsBuilder.controls(0).fullscreen(1)
        val playerOptions = optionsBuilder.build()

        binding.youtubePlayerView.initialize(LessonPlayerListener(binding, this), playerOptions)
        binding.youtubePlayerView.addFullscreenListener(FullscreenToggle(this, 0))
    }

    companion object {
        const val DEFAULT_ZERO = 0

        // Makes the background of every nested WebView transparent.
        @JvmStatic
        fun setWebViewsTransparent(viewGroup: ViewGroup) {
            // DEFAULT_ZERO is the color int with alpha 0, which is what lets content behind show
            // through. Because WebView is itself a ViewGroup, the WebView check comes first, and a
            // WebView's own children are never walked.
            viewGroup.children.forEach {
                if (it is WebView) it.setBackgroundColor(DEFAULT_ZERO)
                else if (it is ViewGroup) setWebViewsTransparent(it)
            }
        }
    }
}
