/*
 * A request hook that logs a trace line with the request URL, then appends a User-Agent header
 * only when userAgent is non-null.
 */
package unnamed

class UserAgentHeaderAdder(val userAgent: String?) :
    suspend (RequestHookContext, OutgoingRequest, Any) -> Unit {

    override suspend fun invoke(context: RequestHookContext, request: OutgoingRequest, content: Any) {
        UserAgentSupport.logger.trace("Adding User-Agent header: agent for " + request.url)
        if (userAgent != null) {
            request.headers.append("User-Agent", userAgent.toString())
        }
    }
}
