/*
 * A coroutine body that fetches one date's heart-rate data points from a Google Health service and
 * reshapes them into a FitbitHeartRateResponse. invokeSuspend is a state machine driven by label.
 * State 0 starts the data-point request. State 1 resumes with its response and groups the samples
 * by minute key, averaging each group. State 2 resumes after an optional summary lookup through
 * HeartRateDbLambda. The datasets field carries the sorted intraday list across that second
 * suspension. create builds a fresh copy for each completion, and invoke runs it.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListDataPointsResponse
import kotlin.jvm.functions.Function1

class HeartRateFetchLambda : SuspendLambda, Function1<Continuation2, Any?> {

    /**
     * Gives each invocation its own label and datasets, so separate runs of the same request never
     * share resume state.
     */
    override fun create(completion: Continuation2): Continuation2 {
        return HeartRateFetchLambda(
            this.repository,
            this.date,
            this.includeSummary,
            completion
        )
    }

    override fun invoke(completion: Continuation2): Any? {
        return (create(completion) as HeartRateFetchLambda).invokeSuspend(Unit)
    }

    constructor(
        repository: HealthDataRepository,
        date: String,
        includeSummary: Boolean,
        completion: Continuation2?
    ) : super(1, completion) {
        this.repository = repository
        this.date = date
        this.includeSummary = includeSummary
    }

    val repository: HealthDataRepository
    val date: String
    val includeSummary: Boolean
    /**
     * Holds the sorted intraday list while the summary lookup is suspended, because local
     * variables do not survive a return of COROUTINE_SUSPENDED.
     */
    var datasets: List<FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset>? =
        null

    // Resume point of this coroutine
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = this.label
        val date = this.date
        val repository = this.repository

        val intradayList: List<FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset>?
        val summary: FitbitHeartRateResponse.ActivitiesHeart?

        if (state == 2) {
            // In state 2 the summary lookup has resumed: the intraday list comes back from the
            // field, and the resume result is the summary itself.
            intradayList = this.datasets
            ResultUtils.throwOnFailure(outcome)
            summary = outcome as FitbitHeartRateResponse.ActivitiesHeart?
        } else {
            if (state == 0) {
                // throwOnFailure rethrows an exception carried in the resume result, so a failed
                // resume surfaces here instead of being cast as data.
                ResultUtils.throwOnFailure(outcome)
                val googleHealthService = repository.googleHealthService

                // The start and end of the filter are both the requested date, so only that one
                // day's samples are requested.
                val filter = HealthDataRepository.buildSampleTimeFilter(
                    repository,
                    "heart-rate",
                    date,
                    date
                )

                // label is set before the call, so that a suspended request resumes this method in
                // state 1 with the response as its result.
                this.label = 1
                outcome = ApiRequests.listDataPoints(
                    googleHealthService, "heart-rate",
                    filter, this, 12
                )
                if (outcome === suspended) {
                    return suspended
                }
            } else if (state == 1) {
                ResultUtils.throwOnFailure(outcome)
            } else {
                // Any label other than 0, 1 or 2 means resume was called on a coroutine that never
                // started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            val points = (outcome as GoogleHealthListDataPointsResponse).dataPoints
            // A response with null dataPoints is treated as empty, which yields an empty intraday
            // list rather than an error.
            val iterable: Iterable<GoogleHealthDataPoint> = points ?: emptyList()
            val arrayList = ArrayList<Pair<String, Int?>>()

            for (dataPoint in iterable) {
                // entry stays null, and the point is skipped, when the heart rate, the formatted
                // time of day or the minute key is missing.
                var entry: Pair<String, Int?>? = null

                val heartRate = dataPoint.heartRate
                if (heartRate != null) {
                    val sampleTime = heartRate.sampleTime
                    val physicalTime = sampleTime?.physicalTime
                    val sampleTime2 = heartRate.sampleTime
                    val utcOffset = sampleTime2?.utcOffset

                    val timeOfDay = HealthDataRepository.formatTimeOfDay(
                        repository,
                        physicalTime,
                        utcOffset
                    )
                    if (timeOfDay != null) {

                        val minuteKey = StringUtils2.substringOrNull(
                            5,
                            timeOfDay
                        )

                        if (minuteKey != null) {
                            val beatsPerMinute = heartRate.beatsPerMinute

                            // A beats-per-minute string that is not an integer becomes null, but
                            // the entry is still kept, so its minute still appears in the output.
                            val intValue = beatsPerMinute?.toIntOrNull()

                            entry = Pair(
                                minuteKey,
                                intValue
                            )
                        }
                    }
                }

                if (entry != null) {
                    arrayList.add(entry)
                }
            }

            // LinkedHashMap groups readings by minute key in first-seen order; the final order
            // comes from the sort further down.
            val map = LinkedHashMap<String, MutableList<Int?>>()

            for (element in arrayList) {
                val timeKey = element.component1()
                val value = element.component2()

                var bucket = map[timeKey]
                if (bucket == null) {
                    bucket = ArrayList<Int?>()
                    map[timeKey] = bucket
                }
                bucket.add(value)
            }

            val bucketDatasets = ArrayList<FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset>(
                map.size
            )

            for ((time, rates) in map) {
                val knownRates: List<Int> = rates.filterNotNull()

                // A key such as "08:15" becomes the time "08:15:00".
                val time2 = StringConcat.join(time, ":00")

                // The mean of the known readings is truncated toward zero: readings 70 and 71
                // average to 70.5 and give 70. A minute whose readings are all null gets a null
                // heart rate.
                val heartRate = if (knownRates.isEmpty()) {
                    null
                } else {
                    knownRates.average().toInt()
                }

                val dataset = FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset(
                    time2,
                    heartRate
                )

                bucketDatasets.add(dataset)
            }

            val comparator = IntradayComparator(
                24
            )

            // Datasets are put in the order IntradayComparator defines, not the order in which the
            // points arrived.
            val sorted = bucketDatasets.sortedWith(
                comparator
            )
            intradayList = sorted

            // Without includeSummary there is no second suspension, and the response's summary
            // list is null.
            if (!includeSummary) {
                summary = null
            } else {
                // Both the list and label 2 are stored before runSuspending starts, so a suspended
                // lookup resumes in the state 2 branch above.
                this.datasets = sorted
                this.label = 2

                val heartDbLambda = HeartRateDbLambda(
                    null,
                    repository,
                    date
                )

                val fetched = CoroutineUtils.runSuspending(
                    heartDbLambda,
                    this
                )
                if (fetched === suspended) {
                    return suspended
                }

                summary = fetched as FitbitHeartRateResponse.ActivitiesHeart?
            }
        }

        // A summary is wrapped in a one-element list; a null summary leaves the list null.
        val summaries: List<FitbitHeartRateResponse.ActivitiesHeart>? =
            if (summary != null) listOf(summary) else null

        // The intraday block reports an interval of 1 with the unit "minute", matching the
        // per-minute buckets built above.
        val heartRateIntraday = FitbitHeartRateResponse.ActivitiesHeartIntraday(
            intradayList,
            1,
            "minute"
        )

        return FitbitHeartRateResponse(
            summaries,
            heartRateIntraday
        )
    }
}
