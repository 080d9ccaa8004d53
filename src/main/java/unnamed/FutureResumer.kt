/*
 * Resumes a continuation with the outcome of a ListenableFuture when this Runnable runs. Each run
 * first checks for cancellation, then waits for the value without giving up on thread interrupts
 * and passes it on. An ExecutionException is unwrapped, and its cause is delivered as a failure
 * result. The kind field only picks which of three waiting routines is used, and all three handle
 * cancellation and failure in the same way.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException

/**
 * kind 0 uses the inline retry loop, 1 uses Guava's Uninterruptibles, and any other value uses
 * FutureSupport.
 */
class FutureResumer(
        @JvmField val future: ListenableFuture<*>,
        @JvmField val continuation: CancellableContinuationHandle,
        @JvmField val kind: Int) : Runnable {

    override fun run() {
        val observed: ListenableFuture<*> = future
        val target: CancellableContinuationHandle = continuation
        when (kind) {
            0 ->
                if (observed.isCancelled) {
                    // A cancelled future cancels the continuation with no cause, so get is never
                    // called on it; get would throw CancellationException.
                    target.cancel(null)
                } else {
                    try {
                        // waits through interrupts and restores the interrupt flag afterwards
                        var interrupted = false
                        while (true) {
                            try {
                                // get blocks until the future completes, so running this before
                                // completion blocks the calling thread.
                                val value = observed.get()
                                if (interrupted) {
                                    Thread.currentThread().interrupt()
                                }
                                target.resumeWith(value)
                                break
                            } catch (e: InterruptedException) {
                                // The interrupt is remembered and the wait is retried, so the
                                // value is still delivered and the flag is restored afterwards.
                                interrupted = true
                            } catch (t: Throwable) {
                                if (interrupted) {
                                    Thread.currentThread().interrupt()
                                }
                                // Other throwables, including ExecutionException, reach the outer
                                // catch only after the interrupt flag has been restored.
                                throw t
                            }
                        }
                    } catch (e: ExecutionException) {
                        // The cause is delivered rather than its wrapper, and the !! throws
                        // NullPointerException if there is no cause.
                        target.resumeWith(ResultSupport.createFailure(e.cause!!))
                    }
                }
            1 ->
                if (observed.isCancelled) {
                    target.cancel(null)
                } else {
                    try {
                        // Guava waits through interrupts here and re-sets the interrupt flag
                        // before returning.
                        target.resumeWith(Uninterruptibles.getUninterruptibly(observed))
                    } catch (e: ExecutionException) {
                        target.resumeWith(ResultSupport.createFailure(e.cause!!))
                    }
                }
            else ->
                if (observed.isCancelled) {
                    target.cancel(null)
                } else {
                    try {
                        target.resumeWith(FutureSupport.getUninterruptibly(observed))
                    } catch (e: ExecutionException) {
                        target.resumeWith(ResultSupport.createFailure(e.cause!!))
                    }
                }
        }
    }
}
