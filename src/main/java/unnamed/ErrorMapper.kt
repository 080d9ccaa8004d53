/*
 * Enqueues one request as a one-item list with the KEEP policy; the instance must be an
 * ErrorMapperImpl or the cast throws.
 */
package unnamed

abstract class ErrorMapper {
    fun enqueue(request: QueuedRequest): ConverterAdapter {
        val requests = listOf(request)
        val impl = this as ErrorMapperImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        return RequestContinuation(impl, null, ExistingPolicy.KEEP, requests).enqueue()
    }
}
