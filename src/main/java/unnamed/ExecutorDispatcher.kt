/*
 * A coroutine context element backed by an Executor that can also be closed.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class ExecutorDispatcher : CoroutineServiceElement(), Closeable {
    /**
     * Polymorphic key under CoroutineServiceElement.Key; the cast lambda yields null for elements
     * of that base key that are not an ExecutorDispatcher.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineServiceElement, ExecutorDispatcher>(
        CoroutineServiceElement.Key,
        { it as? ExecutorDispatcher }
    )

    abstract val executor: Executor
}
