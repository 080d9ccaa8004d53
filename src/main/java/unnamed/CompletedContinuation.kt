/*
 * Immutable record of a resumed continuation's result, with optional cancellation handler,
 * callback, resume token and cause, each defaulting to null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal data class CompletedContinuation(

  @JvmField val result: Any?,

  @JvmField val cancelHandler: CancelHandler? = null,

  @JvmField val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,

  @JvmField val idempotentResume: Any? = null,

  @JvmField val cancelCause: Throwable? = null

)
