/*
 * Serves a lazy layout its item count, keys, indices and composable content. Items come from
 * itemsSource and key lookups from keyIndexer, and each item's content is wrapped in PinnableItem
 * with colorScheme's pinned items.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class LazyItemProvider(
    @JvmField val colorScheme: ItemScopeState,
    itemsSource: ItemIntervals,
    @JvmField val keyIndexer: KeyIndexMap
) : LazyLayoutItemProvider {

    @JvmField
    val itemsSource: androidx.compose.foundation.lazy.layout.b = itemsSource

    override val itemCount: Int
        get() {
            return itemsSource.b().b
        }

    /**
     * When keyIndexer returns null for the index, the key comes from itemsSource instead.
     */
    override fun getKey(index: Int): Any = keyIndexer.getKey(index) ?: itemsSource.c(index)

    override fun getIndex(key: Any): Int = keyIndexer.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        val content = ItemContentLambda(index, 3, this)
        PinnableItem(key, index, colorScheme.pinnedItems) {
            content.invoke(currentComposer, 0)
        }
    }

    /**
     * Equality and hash depend only on itemsSource, so providers over the same source are equal
     * whatever their keyIndexer.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true else (other as? LazyItemProvider)?.itemsSource == itemsSource

    override fun hashCode(): Int = itemsSource.hashCode()
}
