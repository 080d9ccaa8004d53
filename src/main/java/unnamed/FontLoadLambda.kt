/*
 * Runs DownloadTask case 2 on the owner's IO dispatcher, then folds the returned value with a
 * NoOpCallback and a DispatchingFunction1 bound to owner.
 */
package unnamed

import kotlinx.coroutines.withContext

class FontLoadLambda(
    private val owner: UserSessionViewModel,
    private val contentListIndex: Int
) {
    suspend fun invoke() {
        val list =
            withContext(owner.appDispatchers.io) {
                DownloadTask(owner, contentListIndex, null, 2).invoke(this)
            }

        list.fold(
            NoOpCallback(9),
            DispatchingFunction1(owner, 14)
        )
    }
}
