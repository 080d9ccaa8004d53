/*
 * Places the owner's inner layer at a packed position, using a placement scope chosen from the
 * layer tree.
 */
package unnamed

internal class LayerPlacementAction(
    private val owner: LayerOwner,
    private val placementScopeProvider: PlacementProvider,
    private val position: Long
) : () -> Unit {

    override fun invoke() {
        val delegate = owner.state
        // Roots and detached nodes take the wrapped layer's scope and others take its inner
        // layer's; a null falls back to the provider's scope.
        val rect = if (BaseBindingAdapter.isRoot(delegate.node) || delegate.detached) {
            delegate.outerLayer().wrapped
        } else {
            delegate.outerLayer().wrapped?.innerLayer()
        }?.placementScope ?: (placementScopeProvider as GestureHandler).placementScope
        val layer = delegate.outerLayer().innerLayer()!!
        ItemWriter.placeAt(rect, layer, position)
    }
}
