package unnamed

/**
 * A collection of [Item]s whose keys must be unique.
 */
public class ItemSet(vararg items: Item)
{
    /**
     * Returns mutable list of [Item] in this itemSet.
     */
    public val values: ArrayList<Item>

    init
    {
        // groupBy keeps keys in first-seen order, so once keys are unique, values keep the input
        // order.
        val valuesMap: Map<String, List<Item>> =
            items.groupBy { it.key }

        val list = ArrayList<Item>()
        for ((key, value) in valuesMap)
        {
            // A repeated key throws IllegalArgumentException naming the key and its items.
            require(value.size == 1) {
                "'$key' must be unique. Actual [ [${value.joinToString()}]"
            }
            list.addAll(value)
        }
        values = ArrayList(list)
    }

    override fun equals(other: Any?): Boolean =
        (this === other) || (other is ItemSet && values == other.values)

    override fun hashCode(): Int = values.hashCode()
}
