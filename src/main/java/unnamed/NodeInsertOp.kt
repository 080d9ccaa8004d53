package unnamed

class NodeInsertOp(
    ints: Int,
    objects: Int,
    longs: Int
) : OperationBase(ints, objects, longs) {

    // Inserts every node of the stored list at consecutive indices from the stored start index
    override fun execute(something: OperationArgs, sourceStore: NodeApplier, ids: SlotEditor, targets: EffectTracker, filter: OperationHost) {
        // Object slot 0 holds the start index and slot 1 holds the list. For example, at = 3 with
        // three items fills indices 3, 4 and 5.
        val at = (something.getObject(0) as IntBox).value
        val data = something.getObject(1) as List<*>
        for ((j, item) in data.withIndex()) {
            val index: Int = at + j
            sourceStore.insertNodeAt(index, item)
            sourceStore.confirmNodeAt(index, item)
        }
    }

    companion object {
        @JvmField
        val DEFAULT = NodeInsertOp(0, 2, 1)
    }
}
