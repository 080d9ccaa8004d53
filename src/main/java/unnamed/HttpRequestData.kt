/*
 * Bundles one request's fields; toString prints only the url and method.
 */
package unnamed

public class HttpRequestData(
    public val url: kz7,
    public val method: md3,
    public val headers: q33,
    public val body: ke5,
    public val executionContext: lu3,
    public val attributes: wz0
) {
    /**
     * Keys of the map that attributes.d(lc3.a) returns, or an empty set when that is null.
     */
    public val attributeKeys: Set<*> =
        ((attributes.d(lc3.a) as Map<*, *>?)?.keys ?: emptySet<Any?>())

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
