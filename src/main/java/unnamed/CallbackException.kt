/*
 * RuntimeException carrying a gu2 value alongside the wrapped cause.
 */
package unnamed

class CallbackException(
    val callbackName: gu2,
    override val cause: Throwable,
) : RuntimeException(cause)
