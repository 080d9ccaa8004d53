package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Builds the coroutine that fetches the value for [id] on the loader's background context
 * and hands the result to the loader's two result handlers.
 *
 * @param id The identifier for the value to be fetched remotely.
 */
fun ChartDataLoader.syncValueRemotely(id: String): suspend CoroutineScope.() -> Unit = {
    val result = withContext(dispatchers.background) {
        repository.fetchUserProfile(id, true)
    }
    result.fold(SyncResultHandler(this@syncValueRemotely, 0), SyncResultHandler(this@syncValueRemotely, 1))
}
