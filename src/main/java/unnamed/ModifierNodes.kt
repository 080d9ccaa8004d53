/*
 * Shared node defaults, plus a check whether a node's layout-node tail is attached; the cast
 * throws if that tail isn't a TailModifierNode.
 */
package unnamed

public abstract class ModifierNodes {
    companion object {
        val defaultConfig = MultiAdapter(20, false)
        val noOpCallback: NodeCallback = NodeCallback.DEFAULT

        fun isTailNodeAttached(node: AttachableNode): Boolean =
            (UiHelpers.requireNodeCoordinator(node).layoutNode.tail as TailModifierNode).isAttached
    }
}
