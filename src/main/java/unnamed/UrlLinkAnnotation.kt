package unnamed

/**
 * [TextLink] that represents a [url].
 *
 * @param url url annotated to the string.
 * @param style [LinkStyles] to be applied at the annotated range for styling purpose.
 */
class UrlLinkAnnotation(
    val url: String,
    override val style: LinkStyles?
) : TextLink() {

    /**
     * Equal when url and style match. toString shows only the url, so unequal annotations can
     * print identically.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlLinkAnnotation) return false
        if (url != other.url) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result
        return result
    }

    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
