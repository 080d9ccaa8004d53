/*
 * Bundles optional fade, slide, size and scale transitions with a hold flag and named effects.
 */
package unnamed

data class TransitionData(
  val fade: FadeTransition? = null,
  val slide: SlideTransition? = null,
  val changeSize: ChangeSizeTransition? = null,
  val scale: ScaleTransition? = null,
  val hold: Boolean = false,
  val effectsMap: Map<String, Any> = emptyMap()
)
