/*
 * Defines a value key in which owner, tag and flags together decide equality, and hashCode mixes
 * the same three fields, so equal keys hash alike.
 */
package unnamed

class EntryKey(
    val owner: EntryOwner,
    val tag: String?,
    val flags: Int
) : BaseKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryKey) return false

        return owner == other.owner &&
                tag == other.tag &&
                flags == other.flags
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // A null tag adds 0, matching equals, where two null tags count as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + HashSupport.hash(flags)
        return result
    }
}
