/*
 * An ordered three-part version whose parts must each fit in one byte; comparison, equality and
 * hashing all use one packed integer.
 */
package unnamed

class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<SemanticVersion> {

    private val packedValue: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // Each part takes one byte, so 2.2.0 packs to 2×65536 + 2×256 + 0 = 131584, and packed
        // order follows major, then minor, then patch.
        packedValue = (major shl 0x10) +
                (minor shl 0x8) +
                patch
    }

    /**
     * Packed values stay below 2^24, so the subtraction cannot overflow an Int.
     */
    override fun compareTo(other: SemanticVersion) =
        this.packedValue - other.packedValue

    override fun equals(other: Any?): Boolean =
        this === other || other is SemanticVersion &&
                this.packedValue == other.packedValue

    override fun hashCode(): Int =
        packedValue

    override fun toString(): String =
        "$major.$minor.$patch"

    companion object {
        @JvmField
        val CURRENT = SemanticVersion(2, 2, 0)
    }
}
