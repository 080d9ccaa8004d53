/*
 * Renders a toggle button with a remembered click callback built from onClick. When the packed
 * offset in size is set, the button is placed inside a row node whose modifier is derived from the
 * offset's x and y, and the row is centered or standard according to centered. When the offset is
 * not set, the button takes the given modifier directly. The remembered callback is rebuilt only
 * when onClick changes or nothing has been remembered yet.
 */
package unnamed

class ShadowedContent(
    @JvmField val size: Long,
    @JvmField val centered: Boolean,
    @JvmField val modifier: ComposeHolder,
    @JvmField val onClick: ToggleState,
) : Function2<ComposerApi, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerApi, changed: Int) {
        val composeScope = composer as ComposeScope
        // When the low two bits of changed equal 2 and the composer reports it may skip, the whole
        // body is skipped and the earlier output is kept.
        if ((changed and 3) == 2 && composeScope.isSkipping()) {
            composeScope.skipToGroupEnd()
            return
        }
        val offset = size
        val empty = ComposeSentinels.empty
        val state = onClick
        // A packed pair of NaN floats marks an offset that is not set.
        if (offset != 9205357640488583168L) {
            // Each branch opens a replace group with its own key, so switching between a set and
            // an unset offset replaces the subtree instead of reusing the other branch's slots.
            composeScope.startReplaceGroup(-837727128)
            val arrangement = if (centered) RowArrangements.alternate else RowArrangements.standard
            val x = PackedOffset.xOf(offset)
            val y = PackedOffset.yOf(offset)
            val paddedModifier = androidx.compose.foundation.layout.d.f(modifier, x, y, 0.0f, 0.0f, 12)
            val measurePolicy = RowLayout.measurePolicy(arrangement, Alignments.vertical, composeScope, 0)
            val keyHash = java.lang.Long.hashCode(composeScope.compoundKeyHash)
            val localMap = composeScope.currentLocalMap()
            val applyModifier = SharedHelpers.materializeModifier(composeScope, paddedModifier)
            val factory = NodeCallbacks.factory
            composeScope.startReusableNode()
            if (composeScope.inserting) {
                composeScope.createNode(factory)
            } else {
                composeScope.useNode()
            }
            NodeUpdater.set(composeScope, measurePolicy, NodeCallbacks.setMeasurePolicy)
            NodeUpdater.set(composeScope, localMap, NodeCallbacks.setLocalMap)
            val setKeyHash = NodeCallbacks.setKeyHash
            // The key hash is written only when the node is new or when the remembered value
            // differs, so unchanged recompositions do no node update.
            if (composeScope.inserting || composeScope.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composeScope, keyHash, setKeyHash)
            }
            NodeUpdater.set(composeScope, applyModifier, NodeCallbacks.setModifier)
            val stateChanged = composeScope.changed(state)
            var onToggle = composeScope.rememberedValue()
            // Reusing the remembered lambda keeps the same callback instance across
            // recompositions. A new one is made only when onClick changed or the slot still holds
            // the empty sentinel.
            if (stateChanged || onToggle === empty) {
                onToggle = ValueSupplierLambda(state, 0)
                composeScope.updateRememberedValue(onToggle)
            }
            // The outer modifier is already on the row, so the button gets the empty modifier
            // here.
            ComposeFunctions.toggleButton(EmptyModifier.instance, onToggle as Function0<Unit>, centered, composeScope, 6)
            // end(true) closes the reusable node and end(false) then closes the replace group, in
            // the reverse order of the starts above.
            composeScope.end(true)
            composeScope.end(false)
        } else {
            composeScope.startReplaceGroup(-836867312)
            val stateChanged = composeScope.changed(state)
            var onToggle = composeScope.rememberedValue()
            if (stateChanged || onToggle === empty) {
                onToggle = ValueSupplierLambda(state, 1)
                composeScope.updateRememberedValue(onToggle)
            }
            ComposeFunctions.toggleButton(modifier, onToggle as Function0<Unit>, centered, composeScope, 0)
            composeScope.end(false)
        }
    }
}
