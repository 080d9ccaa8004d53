/*
 * Implements PlayerListener with empty callbacks, so subclasses override only the events they
 * need.
 */
package unnamed

abstract class YouTubePlayerListenerAdapter : PlayerListener {
  /**
   * Five callbacks, including this one, are final, so subclasses can never react to API, quality,
   * rate, duration or loaded-fraction events.
   */
  final override fun onApiChange(youTubePlayer: YouTubePlayer) {}

  override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

  override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

  final override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}

  final override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}

  override fun onReady(youTubePlayer: YouTubePlayer) {}

  override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

  final override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

  override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

  final override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
}
