/*
 * Wraps a paragraph style for platform text. Equality, hashing and toString depend on
 * paragraphStyle alone, and a null paragraph style hashes to 0.
 */
package unnamed

class PlatformTextStyle constructor(
    spanStyle: TextStyleParent?,
    val paragraphStyle: ParagraphStyle?
)
{
    /**
     * The no-argument form supplies a default ParagraphStyle, not null.
     */
    constructor() : this(null, ParagraphStyle())

    // The span style argument is not kept, so it always counts as null.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        return true
    }

    override fun hashCode(): Int
    {
        var result = 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlatformTextStyle(spanStyle=null, paragraphSyle=$paragraphStyle)"
}
