/*
 * Adapts a frame-time callback: each invoke forwards the timestamp and stored values to
 * AnimationHelper.doFrame.
 */
package unnamed

class LoadAdAction(
    val source: ResultHolder,
    val factor: Float,
    val options: FrameSource,
    val listener: FrameCallbacks,
    val callback: (Long) -> Unit
) : (Long) -> Unit {
    /**
     * Throws if source.value is null or not a FrameScope when the frame arrives.
     */
    override fun invoke(x: Long) {
        AnimationHelper.doFrame(
            source.value!! as FrameScope, x, factor, options, listener, callback
        )
    }
}
