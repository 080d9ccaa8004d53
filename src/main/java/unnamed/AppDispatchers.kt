package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers injected into view models and screens: main for the UI, io for
 * network and database calls, background (and computation) for CPU work.
 */
class AppDispatchers(val main: CoroutineDispatcher, val io: CoroutineDispatcher) {
    val background: CoroutineDispatcher = Dispatchers.Default
    val computation: CoroutineDispatcher get() = background
}
