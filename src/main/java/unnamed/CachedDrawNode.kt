/*
 * Caches one recorded drawing per node. On the first draw since the last release, it clears the
 * holder's result and runs BufferSize.observeReads with a DispatchLambda3 built from this node and
 * the holder. It then requires that a result was set, marks the node drawn and replays the stored
 * block, and later draws only replay. The detach, reset and recycle callbacks all go through
 * release, which clears the flag and the result so the next draw records again.
 */
package unnamed

class CachedDrawNode(
    val drawHolder: DrawContext,
    var callback: DrawScope.() -> Unit
) : ModifierNodeBase(), DrawModifierNode, DrawNodeMarker, DrawCacheNode {

    var pendingJob: Cancellable? = null
    /**
     * True once drawResult holds a block recorded since the last release; draw records again only
     * while this is false.
     */
    var drawn: Boolean = false

    override val layoutDirection: LayoutDirection
        get() = UiHelpers.requireNodeCoordinator(this).layoutDirection

    override val coroutineContext: CanvasState
        get() = UiHelpers.requireNodeCoordinator(this).canvasState

    override fun onDetach() {
        release()
    }

    override fun onDetachFromScreen() {
        release()
    }

    fun release() {
        pendingJob?.cancel()
        drawn = false
        drawHolder.drawResult = null
        // Runs after the flag and result are cleared, so anything it triggers sees the node in its
        // not-drawn state.
        AggregationRegistry.invalidate(this)
    }

    override val duration: Long
        get() = DatabaseFactory.toPackedSize(
            UiHelpers.getCoordinatesForNode(
                this,
                128
            ).size
        )

    override fun onDispose() {
        pendingJob?.cancel()
    }

    init {
        // Runs at construction, so the holder already has its owner when draw first records into
        // it.
        drawHolder.owner = this
        MultiCaseLambda(
            this,
            10
        )
    }

    override fun draw(drawScope: DrawScope) {
        if (!drawn) {

            // If the cached content hasn't been re-created, then record it now
            drawHolder.drawResult = null
            BufferSize.observeReads(
                this,
                DispatchLambda3(
                    10,
                    this,
                    drawHolder
                )
            )
            // If recording leaves drawResult null, this throws IllegalStateException and drawn
            // stays false, so the next draw records again.
            check(drawHolder.drawResult != null) {
                "DrawResult not defined, did you forget to call onDraw?"
            }
            drawn = true
        }
        drawHolder.drawResult!!.block.invoke(drawScope)
    }

    override fun onReset() {
        release()
    }

    override fun onDetachNode() {
        release()
    }

    override fun onRecycle() {
        release()
    }
}
