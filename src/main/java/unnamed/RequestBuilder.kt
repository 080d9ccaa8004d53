/*
 * Collects the mutable parts of an outgoing request: URL builder, method, headers, body, execution
 * handle and typed attributes. copyFrom takes method, body, URL, headers and attributes from
 * another builder but leaves executionContext as it was.
 */
package unnamed

class RequestBuilder : HeadersOwner {
    val urlBuilder: RequestUrlBuilder = RequestUrlBuilder()
    var method: TextHolder = TextHolder.DEFAULT
    override val headers: RequestHeaders = RequestHeaders(11)
    var body: Any = EmptyBody
    var executionContext: ExecutionHandle = JobFactory.newJob()
    val attributes: AttributeStore = AttributeStore()

    /**
     * A non-null value is stored under REQUEST_ATTRIBUTE; null removes that key instead of storing
     * null.
     */
    fun setRequestAttribute(value: RequestAttribute?) {
        if (value != null) {
            val attributeKey = AttributeKeys.REQUEST_ATTRIBUTE
            attributes.put(attributeKey, value)
            return
        }
        val attributeKey = AttributeKeys.REQUEST_ATTRIBUTE
        attributes.storage().remove(attributeKey)
    }

    fun copyFrom(builder: RequestBuilder) {
        method = builder.method
        body = builder.body
        val attribute = builder.attributes.getOrNull(AttributeKeys.REQUEST_ATTRIBUTE)
        setRequestAttribute(attribute as RequestAttribute?)
        UrlUtils.takeFrom(urlBuilder, builder.urlBuilder)
        // Reassigned so the setter runs on the copied segments.
        urlBuilder.pathSegments = urlBuilder.pathSegments
        HeaderUtils.appendAll(headers, builder.headers)
        // Keys are copied into a list first, so the loop reads a snapshot rather than the live key
        // set while it writes.
        val keys = builder.attributes.storage().keys.toList()
        val store = builder.attributes
        for (key in keys) {
            val attributeKey = key as AttributeKey<Any>
            val value = store.get(attributeKey)
            attributes.put(attributeKey, value)
        }
    }
}
