/*
 * Immutable window of size items starting at startIndex within an ItemList; construction rejects a
 * negative start or a size of zero or less.
 */
package unnamed;

public final class IndexRange {
    public final int startIndex;
    public final ItemList items;
    public final int size;

    public IndexRange(int startIndex, int size, ItemList items) {
        this.startIndex = startIndex;
        this.size = size;
        this.items = items;
        // The start is checked first, so the input (-1, 0) reports startIndex; all fields are
        // assigned before either throw.
        if (startIndex >= 0) {
            if (size <= 0) {
                throw new IllegalArgumentException(StringUtils.concat(size, "size should be >0, but was ").toString());
            }
            return;
        }
        throw new IllegalArgumentException(StringUtils.concat(startIndex, "startIndex should be >= 0, but was ").toString());
    }
}
