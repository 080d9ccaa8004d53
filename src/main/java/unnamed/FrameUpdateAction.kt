/*
 * Turns each frame time it receives into a FrameResult built from the captured key, the converter
 * and target value of cache, and source. It applies that result through applyFrame and only then
 * stores it in resultHolder.
 */
package unnamed

class FrameUpdateAction(
    val resultHolder: ResultHolder,
    val key: Any?,
    val cache: FrameSource,
    val source: FrameCache,
    val onUpdate: FrameCallbacks,
    val frameResult: Float,
    val helper: (Any?) -> Unit,
) : (Any?) -> Unit {
    public override fun invoke(v: Any?) {
        // The argument must be a Number, or this cast throws ClassCastException.
        val frameTime = (v as Number).toLong()
        val result =
            FrameResult(
                key,
                cache.converter(),
                source,
                frameTime,
                cache.targetValue(),
                frameTime,
                FrameListener(0, onUpdate),
            )
        applyFrame(result, frameTime, frameResult, cache, onUpdate, helper)
        resultHolder.result = result
    }
}
