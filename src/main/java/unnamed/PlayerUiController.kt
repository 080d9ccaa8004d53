/*
 * Builds a control overlay for a YouTubePlayerView by inflating a layout, looking up its child
 * views and wiring them to the player. The seek bar, a visibility helper over the controls
 * container and a state listener are all registered on the player, so they receive its events.
 * Clicks on the panel and the buttons come back to this controller through PlayerClickListener,
 * which receives this instance and a distinct type code. isPlaying, isUserSeeking and
 * isControlsShown are mutable fields those listeners can reach.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerUiController(youTubePlayerView: YouTubePlayerView, youTubePlayer: YouTubePlayer) {

    var isPlaying = false
    var isUserSeeking = false

    val playerView: YouTubePlayerView = youTubePlayerView
    val youTubePlayer: YouTubePlayer = youTubePlayer

    /**
     * Inflated with no parent, so the overlay is not shown anywhere until some caller adds
     * rootView to a container.
     */
    val rootView: View = View.inflate(youTubePlayerView.context, LayoutRes.ayp_default_player_ui, null)
    val uiConfig: OpenHelperFactory = OpenHelperFactory().apply {
        context = youTubePlayerView.context
        items = ArrayList()
    }

    /**
     * Property initializers run in declaration order, and all of these lookups depend on rootView
     * being assigned first.
     */
    val panelView: View               = rootView.findViewById(ViewIds2.panel)
    val controlsContainer: View       = rootView.findViewById(ViewIds2.controls_container)

    init {
        // Looked up but not kept.
        val extraViewsContainer: LinearLayout = rootView.findViewById(ViewIds2.extra_views_container)
    }

    val videoTitle: TextView          = rootView.findViewById(ViewIds2.video_title)
    val liveIndicator: TextView        = rootView.findViewById(ViewIds2.live_video_indicator)
    val progressBar: ProgressBar      = rootView.findViewById(ViewIds2.progress)
    val menuButton: ImageView         = rootView.findViewById(ViewIds2.menu_button)
    val playPauseButton: ImageView    = rootView.findViewById(ViewIds2.play_pause_button)
    val youtubeButton: ImageView      = rootView.findViewById(ViewIds2.youtube_button)
    val fullscreenButton: ImageView   = rootView.findViewById(ViewIds2.fullscreen_button)
    val customActionLeftButton: ImageView = rootView.findViewById(ViewIds2.custom_action_left_button)
    val customActionRightButton: ImageView = rootView.findViewById(ViewIds2.custom_action_right_button)
    val seekBar: YouTubePlayerSeekBar = rootView.findViewById(ViewIds2.youtube_player_seekbar)
    /**
     * This must come after controlsContainer, because it receives that view at construction.
     */
    val controlsVisibilityHelper      = ControlsVisibilityHelper(controlsContainer)

    var isControlsShown = true
    /**
     * These two listeners are kept as fields and not attached here. They use codes 0 and 1, while
     * the click handlers below use codes 2 to 5 on the same class.
     */
    val hideControlsListener = PlayerClickListener(this, 0)
    val showControlsListener = PlayerClickListener(this, 1)

    /**
     * The player must be an ObservableYouTubePlayer, or the cast below throws while the controller
     * is being built.
     */
    init {
        val stateListener = PlayerEventListener(this, 2)
        (youTubePlayer as ObservableYouTubePlayer).let { yt ->
            yt.addListener(seekBar)
            yt.addListener(controlsVisibilityHelper)
            yt.addListener(stateListener)
        }
        seekBar.setYoutubePlayerSeekBarListener(SeekBarListener(this, 26))
        panelView.setOnClickListener(PlayerClickListener(this, 2))
        playPauseButton.setOnClickListener(PlayerClickListener(this, 3))
        fullscreenButton.setOnClickListener(PlayerClickListener(this, 4))
        menuButton.setOnClickListener(PlayerClickListener(this, 5))
    }

    fun updatePlayPauseIcon(playing: Boolean) {
        // For playing = true the button gets the pause drawable, and otherwise it gets the play
        // drawable.
        val iconRes = if (playing) DrawableRes.ayp_ic_pause_36dp else DrawableRes.ayp_ic_play_36dp
        playPauseButton.setImageResource(iconRes)
    }
}
