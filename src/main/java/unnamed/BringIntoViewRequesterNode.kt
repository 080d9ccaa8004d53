/*
 * Keeps a modifier node in its requester's node list while attached. Attaching removes it and then
 * re-adds it, and detaching removes it.
 */
package unnamed

internal class BringIntoViewRequesterNode : ModifierNodeBase() {
    var requester: BringIntoViewRequesterImpl? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        // re-register this node with its current requester
        val requester = requester
        if (requester != null) {
            requester.nodes.remove(this)
        }
        if (requester != null) {
            requester.nodes.add(this)
        }
        this.requester = requester
    }

    override fun onDetach() {
        // The requester is not cleared here, so a later attach registers with the same one again.
        requester?.nodes?.remove(this)
    }
}
