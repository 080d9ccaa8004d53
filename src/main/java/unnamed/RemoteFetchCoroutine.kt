/*
 * Runs one remote data-source call chosen by an integer tag, passing the start and end date
 * strings through unchanged. Tags 0, 1, 2 and 4 return the call's result directly. Tag 3 and any
 * tag above 4 run tag 2 or tag 4 on the fetcher's io dispatcher, cast the outcome to Result, fold
 * it into StepsCallback handlers, and then return Unit.
 */
package unnamed

import kotlinx.coroutines.withContext

class RemoteFetchCoroutine(val fetcher: ActivityFetcher, val startDate: String, val endDate: String, val tag: Int) {
    suspend fun run(): Any? {
        when (this.tag) {
            0 -> {
                return this.fetcher.remoteDataSource.fetchActivityRange(this.startDate, this.endDate)
            }
            1 -> {
                return this.fetcher.remoteDataSource.fetchWaterLogsForDates(this.startDate, this.endDate)
            }
            2 -> {
                return this.fetcher.remoteDataSource.deleteWeightLog(this.startDate, this.endDate)
            }
            3 -> {
                (withContext(this.fetcher.dispatchers.io) {
                    RemoteFetchCoroutine(fetcher, startDate, endDate, 2).run()
                } as Result).fold(StepsCallback(this.fetcher, 4), StepsCallback(this.fetcher, 5))
                return Unit
            }
            4 -> {
                return this.fetcher.remoteDataSource.deleteWeightLog(this.startDate, this.endDate)
            }
            else -> {
                (withContext(this.fetcher.dispatchers.io) {
                    RemoteFetchCoroutine(fetcher, startDate, endDate, 4).run()
                } as Result).fold(StepsCallback(this.fetcher, 6), StepsCallback(this.fetcher, 7))
                return Unit
            }
        }
    }
}
