/*
 * Equality and hash both use uri and includeDescendants, so the same Uri with different flags
 * gives two distinct triggers.
 */
package unnamed

import android.net.Uri

class ContentUriTrigger(
    val uri: Uri,
    val includeDescendants: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance never equals a plain
        // ContentUriTrigger.
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        return uri == other.uri &&
                includeDescendants == other.includeDescendants
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + includeDescendants.hashCode()
        return result
    }
}
