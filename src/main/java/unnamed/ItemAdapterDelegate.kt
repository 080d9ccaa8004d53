/*
 * Adapts lazy list intervals to an item provider. Keys and indexes come from the key map, while
 * content types and the count come from the intervals. renderItem composes each item in its own
 * restartable group, wrapping the item lambda with the state's pinned items, and registers a
 * restart block so an invalidated item re-runs alone. Equality and hash code depend only on the
 * intervals.
 */
package unnamed

class ItemAdapterDelegate(
    val state: ScrollListState,
    val items: ItemIntervals,
    val itemContent: ItemScope,
    val keyFactory: KeyIndexMap
) : ItemProvider {

    override fun getIndex(o: Any?): Int {
        return keyFactory.indexForKey(o)
    }

    override fun getContentType(i: Int): Any? {
        return items.contentTypeOf(i)
    }

    override fun renderItem(i: Int, o: Any?, kx: ComposeScope, changed: Int) {
        val sx = kx as ComposerState
        sx.startGroup(-462424778)
        // Each argument adds a changed or unchanged flag (4 or 2 for the index, 32 or 16 for the
        // key, 256 or 128 for this), ORed with the caller's bits. For example, all unchanged gives
        // 2|16|128 = 146, which passes the mask test below and allows skipping.
        val flags = (if (sx.changedInt(i)) 4 else 2) or changed or (if (sx.changedObject(o)) 32 else 16) or
            (if (sx.changedInstance(this)) 256 else 128)
        if ((flags and 0x93) == 146 && sx.isSkipping()) {
            sx.skipGroup()
        } else {
            CoroutineUtils.provideItem(
                o, i, state.pinnedItems, ComposableLambdas.rememberLambda(-824725566, sx, ItemLambda(i, 2, this)), sx,
                ((flags shr 3) and 0xe) or 0xc00 or ((flags shl 3) and 0x70)
            )
        }
        val scope = sx.endGroup()
        if (scope != null) {
            // Re-runs this item when its scope is invalidated
            scope.updateBlock = RestartLambda(this, i, o, changed, 6)
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ItemAdapterDelegate) {
            return false
        }
        val b1 = o.items
        return items == b1
    }

    override fun getItemCount(): Int {
        return items.intervals().size
    }

    override fun getKey(i: Int): Any? {
        // An index with no entry in the key map falls back to the intervals' default key for that
        // index.
        val o = keyFactory.keyForIndex(i) ?: return items.defaultKey(i)
        return o
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
