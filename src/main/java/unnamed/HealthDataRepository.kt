/*
 * Fetches health data from a remote service through googleHealthService and reshapes it into the
 * app's Fitbit* response types, SleepBreakdown, StepsResponse and TimedValue lists, covering
 * steps, distance, calories, heart rate, sleep, weight and water. It also keeps several goals
 * locally in appPreference and water portions in customPortionDao. Most public methods take
 * YYYY-MM-DD day strings and turn them into a filter string or a daily roll-up request with the
 * companion's date helpers. They then run the call inside apiHelper.execute, map the data points
 * with the converters and unit helpers, and turn any exception that escapes into an ApiFailure.
 * Day bounds come in two kinds: the filter builders use UTC midnights, roll-up requests use civil
 * dates, and buildLocalDayFilter uses the device's local midnights.
 */
package unnamed

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.entities.CustomPortionDBO
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDateActivityResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitStepSeriesIntradayResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitStepSeriesResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.CivilDateTime
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.CivilTimeInterval
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.DailyRollUpDataPointsRequest
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.DailyRollupDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleDate
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListPairedDevicesResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthOperation
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthProfile
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.ObservationSampleTime
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.Sleep
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.SleepStage
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.Weight
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

/**
 * Repository for the Google Health API that maps its responses onto the Fitbit-shaped
 * models used by the rest of the app. Results are wrapped in [ApiResult].
 */
class HealthDataRepository(
    val googleHealthService: ApiClient,
    private val apiHelper: ApiHelper,
    private val portionResource: List<WaterPortion>,
    private val customPortionDao: MyAppDao,
    val appPreference: AppPreference
) {

    /**
     * Date parsing, formatting and response converters that need no instance state, so they can be
     * called without a repository.
     */
    companion object {

        /**
         * Formats the current moment in the device's default time zone, so the day rolls over at
         * local midnight rather than UTC midnight. weightSampleTimeIso and resolveDay compare day
         * strings against this value.
         */
        fun todayDateString(): String = dateFormatter().format(Date())

        /** Formatter of the app's date strings (YYYY-MM-DD), in the device's time zone. */
        private fun dateFormatter(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /** Parses a YYYY-MM-DD date string; null when malformed. */
        private fun parseDate(date: String): Date? = try {
            // Each call builds a fresh formatter, so no SimpleDateFormat instance, a class that is
            // not thread-safe, is shared between coroutines. The string is read as local midnight
            // in the device's time zone.
            dateFormatter().parse(date)
        } catch (_: Exception) {
            null
        }

        /** Adds one calendar day (YYYY-MM-DD in, YYYY-MM-DD out). */
        fun nextDayDateString(date: String): String {
            val calendar = Calendar.getInstance()
            // A malformed date falls back to now, so the result is then tomorrow's date rather
            // than an error.
            calendar.time = parseDate(date) ?: Date()
            // Calendar rolls month and year as needed, so the last day of a month becomes the
            // first day of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return dateFormatter().format(calendar.time)
        }

        /** Parses an RFC 3339 UTC instant, dropping fractional seconds; null when missing or malformed. */
        fun parseIsoMillis(value: String?): Long? {
            if (value.isNullOrEmpty()) return null
            return try {
                // The pattern takes only whole seconds and a literal Z, read in UTC. A value
                // carrying a numeric offset such as +02:00 does not match and yields null.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Strips a fraction that sits right before Z: 08:15:30.250Z becomes 08:15:30Z. The
                // milliseconds are lost, so every result is a whole-second epoch value.
                sdf.parse(value.replace(Regex("\\.\\d+Z$"), "Z"))?.time
            } catch (_: Exception) {
                null
            }
        }

        /** Seconds in a duration string such as "-18000s"; 0 when missing or malformed. */
        private fun parseSecondsSuffix(offset: String?): Long =
            offset?.removeSuffix("s")?.toDoubleOrNull()?.toLong() ?: 0L

        /** Seconds between two RFC 3339 instants, 0 when either is missing/malformed. */
        private fun secondsBetween(from: String?, to: String?): Long {
            val start = parseIsoMillis(from) ?: return 0L
            val end = parseIsoMillis(to) ?: return 0L
            // Integer division drops leftover milliseconds, and an end before the start gives 0
            // rather than a negative length. For example, 23:00:00Z to 06:30:00Z on the next day
            // gives 27000 seconds.
            return ((end - start) / 1000L).coerceAtLeast(0L)
        }

        /** Calendar date (YYYY-MM-DD) of [instant] shifted by [utcOffset] ("-18000s"). */
        private fun formatDateWithOffset(instant: String?, utcOffset: String?): String? {
            val millis = parseIsoMillis(instant) ?: return null
            val adjusted = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // The offset is added to the UTC instant and the fields are then read in UTC,
                // giving the wall-clock date where the data was recorded. For example, 02:00Z with
                // -18000s reads as 21:00 on the previous day, so that earlier date is returned.
                timeInMillis = millis + parseSecondsSuffix(utcOffset) * 1000
            }
            // Built by hand with Locale.US so the digits stay ASCII and zero-padded whatever the
            // device locale is.
            return String.format(
                Locale.US, "%04d-%02d-%02d",
                adjusted.get(Calendar.YEAR),
                adjusted.get(Calendar.MONTH) + 1,
                adjusted.get(Calendar.DAY_OF_MONTH)
            )
        }

        /** RFC 3339 UTC instant for midnight at the start of [date] (YYYY-MM-DD). */
        fun startOfDayIso(date: String): String =
            createIsoFormatter().format(utcCalendarOf(date).time)

        /** RFC 3339 UTC instant for midnight at the start of [date] + 1 day (exclusive upper bound). */
        private fun endOfDayIso(date: String): String {
            val calendar = utcCalendarOf(date)
            // The next UTC midnight is the exclusive upper bound: the filters use >= start and <
            // end, so a point stamped exactly at midnight belongs to the later day.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return createIsoFormatter().format(calendar.time)
        }

        /** Midnight UTC at the start of [date] (YYYY-MM-DD). */
        private fun utcCalendarOf(date: String): Calendar {
            // Non-numeric parts become 0, and missing parts fall back below to year 0, January and
            // day 1. Because Calendar is lenient, a month of 0 becomes December of the previous
            // year.
            val parts = date.split("-").map { it.toIntOrNull() ?: 0 }
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // clear() wipes the hour, minute, second and millisecond that getInstance filled
                // from the current time, leaving exact midnight.
                clear()
                set(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 1 } - 1, parts.getOrElse(2) { 1 })
            }
        }

        /**
         * RFC 3339 UTC instant of a weight logged on [date] (YYYY-MM-DD) at [time] (HH:mm:ss, in
         * the device's time zone). Without a time, today's weight is stamped now and another
         * day's at that day's start.
         */
        fun weightSampleTimeIso(date: String, time: String): String = when {
            // An explicit time is parsed in the device's time zone, because this formatter uses
            // the default zone, and is then written out in UTC. For example, 07:30:00 on a device
            // at UTC+2 becomes 05:30:00Z.
            time.isNotEmpty() ->
                createIsoFormatter().format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("$date $time")!!)
            // With no time given, a weight for today is stamped with the current instant.
            date == todayDateString() -> createIsoFormatter().format(Date())
            else -> startOfDayIso(date)
        }

        /**
         * Writes whole-second UTC instants with a literal Z, the exact shape parseIsoMillis reads
         * back.
         */
        fun createIsoFormatter(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        /**
         * Unlike utcCalendarOf, any missing or non-numeric part becomes 0 here, month and day
         * included, and no range check is made.
         */
        private fun formatGoogleDate(date: String): GoogleDate {
            val parts = date.split("-").map { it.toIntOrNull() ?: 0 }
            return GoogleDate(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }

        // ===== Response converters =====

        /** Minutes spent in the given sleep stage type. */
        private fun totalMinutesOfStageType(type: String, stages: List<SleepStage>): Int =
            (stages.filter { it.type == type }
                .sumOf { secondsBetween(it.startTime, it.endTime) } / 60).toInt()

        /**
         * Builds one SleepBreakdown from a sleep session. Stage durations come from each stage's
         * own start and end, and the totals come from the session interval and the summary's
         * string fields.
         */
        fun toSleepRecord(session: Sleep, fallbackDate: String): SleepBreakdown {
            val stages = session.stages.orEmpty()
            // Maps the server's stage types to the lower-case level names. Any unknown or missing
            // type is counted as wake.
            val levels = stages.map { stage ->
                val level = when (stage.type) {
                    "AWAKE" -> "wake"
                    "LIGHT" -> "light"
                    "DEEP" -> "deep"
                    "REM" -> "rem"
                    "RESTLESS" -> "restless"
                    "ASLEEP" -> "asleep"
                    else -> "wake"
                }
                // One level entry per stage, in server order, stamped with the stage's raw start
                // instant and its length in whole seconds.
                FitbitSleepLogResponse.Sleep.Levels.Data(
                    dateTime = stage.startTime,
                    level = level,
                    seconds = secondsBetween(stage.startTime, stage.endTime).toInt()
                )
            }
            val summary = session.summary
            // Time in bed comes from the session interval; a missing or reversed interval gives 0.
            val durationSeconds = secondsBetween(session.interval?.startTime, session.interval?.endTime)
            // Summary minutes arrive as strings; an unparsable or missing value becomes 0 here.
            val minutesAsleep = summary?.minutesAsleep?.toIntOrNull().orZero()
            val minutesAwake = summary?.minutesAwake?.toIntOrNull().orZero()
            // Efficiency is asleep time over interval length as a truncated percentage. For
            // example, 420 minutes asleep in an 8-hour interval is 25200 / 28800 × 100 = 87.5,
            // which becomes 87. With no interval length, efficiency stays null instead of dividing
            // by zero.
            val efficiency =
                if (durationSeconds > 0L) ((60L * (summary?.minutesAsleep?.toLongOrNull() ?: 0L)).toDouble() / durationSeconds * 100).toInt()
                else null
            // The sleep date is the local calendar day on which the session started, using its
            // start offset. The caller's fallback date is used only when the start instant cannot
            // be parsed.
            return SleepBreakdown(
                dateOfSleep = formatDateWithOffset(
                    session.interval?.startTime, session.interval?.startUtcOffset
                ) ?: fallbackDate,
                startTime = session.interval?.startTime,
                endTime = session.interval?.endTime,
                durationMillis = (1000 * durationSeconds).toInt(),
                timeInBedMinutes = (durationSeconds / 60).toInt(),
                minutesAsleep = minutesAsleep,
                minutesAwake = minutesAwake,
                efficiency = efficiency,
                minutesAfterWakeup = summary?.minutesAfterWakeUp?.toIntOrNull(),
                minutesToFallAsleep = summary?.minutesToFallAsleep?.toIntOrNull(),
                levelData = ArrayList(levels),
                deepMinutes = totalMinutesOfStageType("DEEP", stages),
                lightMinutes = totalMinutesOfStageType("LIGHT", stages),
                remMinutes = totalMinutesOfStageType("REM", stages),
                wakeMinutes = totalMinutesOfStageType("AWAKE", stages)
            )
        }
    }

    // ===== Date-range helpers =====

    /** "YYYY-MM-DD" -> one date string per day in [startDate, endDate] inclusive. */
    fun buildDateRange(startDate: String, endDate: String): List<String> {
        // If either end is malformed, the range collapses to just the start string, unparsed.
        val start = parseDate(startDate) ?: return listOf(startDate)
        val end = parseDate(endDate) ?: return listOf(startDate)
        val format = dateFormatter()
        val calendar = Calendar.getInstance().apply { time = start }
        val dates = mutableListOf<String>()
        // Inclusive of both ends, stepping in the device's calendar. A start after the end gives
        // an empty list.
        while (!calendar.time.after(end)) {
            dates.add(format.format(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    /** Splits [startDate]..[endDateInclusive] into inclusive chunks of ≤ [maxDays]. */
    fun buildDateRangeChunks(
        startDate: String,
        endDateInclusive: String,
        maxDays: Int
    ): List<Pair<String, String>> {
        // If either end is malformed, the whole span comes back as a single chunk.
        val start = parseDate(startDate) ?: return listOf(startDate to endDateInclusive)
        val end = parseDate(endDateInclusive) ?: return listOf(startDate to endDateInclusive)
        val format = dateFormatter()
        val calendar = Calendar.getInstance().apply { time = start }
        val chunks = mutableListOf<Pair<String, String>>()
        while (!calendar.time.after(end)) {
            val chunkStart = format.format(calendar.time)
            // Advancing by maxDays − 1 makes each chunk hold maxDays days inclusive. For example,
            // ten days with maxDays 7 give two chunks: days 1–7 and days 8–10.
            calendar.add(Calendar.DAY_OF_MONTH, maxDays - 1)
            // Clamps the last chunk so it never runs past the requested end.
            if (calendar.time.after(end)) calendar.time = end
            chunks.add(chunkStart to format.format(calendar.time))
            // The next chunk starts the day after the one just closed, so chunks neither overlap
            // nor leave gaps.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return chunks
    }

    /**
     * Civil dates are already local calendar dates, so they are formatted directly without any
     * time-zone shift; a missing date gives null.
     */
    fun formatCivilDate(value: CivilDateTime?): String? =
        value?.date?.let { String.format(Locale.US, "%04d-%02d-%02d", it.year, it.month, it.day) }

    /** Daily roll-up request covering [startDate]..[endDateInclusive]. */
    fun buildDailyRollUpRequest(startDate: String, endDateInclusive: String): DailyRollUpDataPointsRequest =
        DailyRollUpDataPointsRequest(
            range = CivilTimeInterval(
                start = CivilDateTime(formatGoogleDate(startDate)),
                end = CivilDateTime(formatGoogleDate(nextDayDateString(endDateInclusive)))
            ),
            windowSizeDays = 1
        )

    /**
     * The data type becomes the filter field, with hyphens replaced by underscores: hydration-log
     * becomes hydration_log. The filter matches intervals that start from the first UTC midnight
     * up to, but not including, the UTC midnight after the end date.
     */
    fun buildStartTimeFilter(type: String, startDate: String, endDateInclusive: String): String {
        val field = type.replace("-", "_")
        val start = startOfDayIso(startDate)
        val end = endOfDayIso(endDateInclusive)
        return "$field.interval.start_time >= \"$start\" AND $field.interval.start_time < \"$end\""
    }

    /**
     * Same UTC bounds as buildStartTimeFilter, applied to the sample's physical time for
     * point-in-time data such as weight.
     */
    fun buildSampleTimeFilter(type: String, startDate: String, endDateInclusive: String): String {
        val field = type.replace("-", "_")
        val start = startOfDayIso(startDate)
        val end = endOfDayIso(endDateInclusive)
        return "$field.sample_time.physical_time >= \"$start\" AND $field.sample_time.physical_time < \"$end\""
    }

    /**
     * Filters on the interval end, so a night that begins the previous evening and ends on the
     * given day counts for that day.
     */
    fun buildSleepFilter(startDate: String, endDateInclusive: String): String =
        "sleep.interval.end_time >= \"" + startOfDayIso(startDate) +
            "\" AND sleep.interval.end_time < \"" + endOfDayIso(endDateInclusive) + "\""

    fun toFitbitWeightLog(point: Weight): FitbitWeightLogResponse.Weight {
        // The date is the local day of the sample, the sample instant is passed through unchanged,
        // and a missing weight is converted as 0 grams.
        return FitbitWeightLogResponse.Weight(
            null,
            formatDateWithOffset(point.sampleTime?.physicalTime, point.sampleTime?.utcOffset),
            0L,
            null,
            point.sampleTime?.physicalTime,
            convertWeightToPreferred(point.weightGrams ?: 0.0)
        )
    }

    /** Time of day (HH:mm:ss) of [instant] shifted by [utcOffset] ("-18000s"). */
    fun formatTimeOfDay(instant: String?, utcOffset: String?): String? {
        val millis = parseIsoMillis(instant) ?: return null
        // Same offset shift as formatDateWithOffset, reading hour, minute and second. For example,
        // 13:05:09Z with -18000s gives 08:05:09.
        val adjusted = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = millis + parseSecondsSuffix(utcOffset) * 1000
        }
        return String.format(
            Locale.US, "%02d:%02d:%02d",
            adjusted.get(Calendar.HOUR_OF_DAY),
            adjusted.get(Calendar.MINUTE),
            adjusted.get(Calendar.SECOND)
        )
    }

    /** Converts a weight in grams to kilograms or pounds per the user's weight unit. */
    fun convertWeightToPreferred(valueGrams: Double): Float {
        val kg = valueGrams / 1_000.0
        // en_US in the cached weight unit selects pounds (kg × 2.20462); any other value, null
        // included, keeps kilograms. For example, 80000 g is 80 kg, or about 176.37 lb.
        return if (appPreference.weightUnitCached == "en_US") {
            (kg * 2.20462).toFloat()
        } else {
            kg.toFloat()
        }
    }

    /** Converts a water amount in milliliters to fluid ounces when the user's unit is en_US. */
    private fun convertWaterToPreferred(valueMl: Double?): Float {
        if (valueMl == null) return 0f
        // This follows the cached weight unit, not a separate water unit. en_US gives fluid ounces
        // (ml × 0.033814); any other value keeps millilitres unchanged.
        return if (appPreference.weightUnitCached == "en_US") {
            (valueMl * 0.033814).toFloat()
        } else {
            valueMl.toFloat()
        }
    }

    /** Converts a distance in millimeters to kilometers or miles per the user's length unit. */
    fun convertDistanceToPreferred(valueMm: Double?): Float {
        // Millimetres divided by 1,000,000 give kilometres; en_US in the cached length unit
        // converts to miles (× 0.621371). A null input gives 0.
        val km = (valueMm ?: 0.0) / 1_000_000.0
        return if (appPreference.lengthUnitCached == "en_US") {
            (km * 0.621371).toFloat()
        } else {
            km.toFloat()
        }
    }

    /** Runs [block], returning null on failure; an HTTP 401 is rethrown. */
    suspend fun <T> runWithErrorHandling(block: suspend () -> T?): T? {
        return try {
            block()
        } catch (e: ApiException) {
            if (e.code == 401) throw e
            null
        } catch (e: Exception) {
            null
        }
    }

    /** The user's paired trackers, with battery and last sync (PairedDevicesMapper maps them). */
    suspend fun getListPairedDevices(): GoogleHealthListPairedDevicesResponse =
        googleHealthService.fetchDataSources()

    // ---- Weight ----

    suspend fun fetchWeightGoal(): ApiResult<FitbitWeightGoalResponse> = try {
        // The goal's update time supplies the start date as everything before the T. Both weights
        // are converted to the user's unit, and missing grams become 0.
        apiHelper.execute(
            request = {
                val goal = googleHealthService.getWeightGoal()
                FitbitWeightGoalResponse(
                    goal = FitbitWeightGoalResponse.Goal(
                        goalType = null,
                        startDate = goal.updateTime?.substringBefore("T"),
                        startWeight = convertWeightToPreferred(goal.preWeightGrams ?: 0.0),
                        weight = convertWeightToPreferred(goal.weightGrams ?: 0.0),
                        weightThreshold = null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        // Anything that escapes apiHelper.execute is wrapped as a failure, so callers receive an
        // ApiResult instead of an exception.
        ApiFailure(ApiError(e))
    }

    /**
     * Keeps only data points that carry a weight and maps each one through toFitbitWeightLog, in
     * server order.
     */
    suspend fun fetchWeightLogs(baseDate: String, endDate: String): ApiResult<List<FitbitWeightLogResponse.Weight>> = try {
        apiHelper.execute(
            request = {
                googleHealthService.fetchWeightLogs(buildSampleTimeFilter("weight", baseDate, endDate))
                    .dataPoints.orEmpty()
                    .mapNotNull { it.weight }
                    .map { toFitbitWeightLog(it) }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun saveWeightOnServer(
        weight: Float,
        date: String
    ): ApiResult<GoogleHealthOperation> = try {
        // The weight is taken as kilograms and sent as grams, with no time, so it is stamped now
        // when the date is today and at the UTC start of the day otherwise.
        apiHelper.execute(
            request = {
                val sampleTime = ObservationSampleTime(weightSampleTimeIso(date, ""))
                googleHealthService.saveWeightLog(DataUpsertRequest(data = Weight(sampleTime, weightGrams = (weight * 1000.0))))
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun saveWeightLog(
        valueInKg: Float,
        date: String,
        time: String
    ): ApiResult<GoogleHealthOperation> = try {
        // The value is sent as valueInKg × 1000 grams, timed by weightSampleTimeIso from the given
        // date and time.
        apiHelper.execute(
            request = {
                val sampleTime = ObservationSampleTime(weightSampleTimeIso(date, time))
                googleHealthService.saveWeightLog(DataUpsertRequest(data = Weight(sampleTime, weightGrams = (valueInKg * 1000.0))))
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun deleteWeightLog(logId: String?, date: String): ApiResult<Response<Unit>> = try {
        // When no log id is given, the date string is passed to deleteWeightLog as the identifier
        // instead.
        apiHelper.execute(
            request = { googleHealthService.deleteWeightLog(logId ?: date) },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun deleteWeightEntry(dataPointName: String): ApiResult<Response<Unit>> = try {
        // The data point name is passed unchanged as the identifier to delete.
        apiHelper.execute(
            request = { googleHealthService.deleteWeightLog(dataPointName) },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchUserProfile(id: String, force: Boolean): ApiResult<GoogleHealthProfile> = try {
        // Fetches the profile of the signed-in account.
        apiHelper.execute(
            request = { googleHealthService.getUserProfile() },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun saveGender(gender: String): ApiResult<GoogleHealthProfile> = try {
        // The gender is stored in preferences before the request runs, so it stays stored even
        // when the profile request then fails.
        appPreference.gender = gender
        apiHelper.execute(
            request = { googleHealthService.getUserProfile() },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun updateUnitSystem(unitSystem: UnitSystem, old: UnitSystem): ApiResult<GoogleHealthProfile> = try {
        apiHelper.execute(
            request = { googleHealthService.getUserProfile() },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun saveWaterGoal(waterGoal: Float): ApiResult<FitbitWaterGoalResponse> = try {
        apiHelper.execute(
            request = {
                appPreference.waterGoalCached = waterGoal
                FitbitWaterGoalResponse(
                    goal = FitbitWaterGoalResponse.Goal(
                        goal = waterGoal,
                        startDate = null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Saves whichever of the water and weight goals are given. */
    suspend fun saveGoalsWithDefaults(waterGoal: Float? = null, weightGoal: Float? = null, stepGoal: Boolean = true) =
        coroutineScope {
            // The water goal is saved before the weight goal. Each save runs only when its
            // argument is not null. The value returned is the weight-goal result, or null when no
            // weight goal is given.
            runWithErrorHandling {
                waterGoal?.let { saveWaterGoal(it) }
                weightGoal?.let { updateWeightGoal(it) }
            }
        }

    // ---- Water goal (Fitbit-shaped) ----

    /** Cached water goal in the user's unit. */
    fun getCachedWaterGoal(): ApiResult<FitbitWaterGoalResponse> = try {
        // Reads only local preferences, so no request is made.
        ApiSuccess(
            FitbitWaterGoalResponse(
                goal = FitbitWaterGoalResponse.Goal(
                    goal = appPreference.waterGoalCached,
                    startDate = null
                )
            )
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    fun getCachedWeightGoal(): ApiResult<FitbitWeightGoalResponse> = try {
        // When nothing is cached, this gives a response with a null goal rather than a failure.
        ApiSuccess(appPreference.weightGoalCached ?: FitbitWeightGoalResponse(null))
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Refresh standalone weight goal. */
    suspend fun refreshWeightGoal(): ApiResult<FitbitWeightGoalResponse> = try {
        // Same mapping as fetchWeightGoal: the start date comes from the update time, and both
        // weights are converted to the user's unit.
        apiHelper.execute(
            request = {
                val goal = googleHealthService.getWeightGoal()
                FitbitWeightGoalResponse(
                    goal = FitbitWeightGoalResponse.Goal(
                        goalType = null,
                        startDate = goal.updateTime?.substringBefore("T"),
                        startWeight = convertWeightToPreferred(goal.preWeightGrams ?: 0.0),
                        weight = convertWeightToPreferred(goal.weightGrams ?: 0.0),
                        weightThreshold = null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun updateWeightGoal(weightGoal: Float): ApiResult<FitbitWeightGoalResponse> = try {
        // The goal arrives in the user's unit. Pounds are converted at 453.592 g each, kilograms
        // at 1000 g, and the result is truncated to whole grams: 150 lb becomes 68038 g. The
        // response is built from what the server returns, not from the value that was sent.
        apiHelper.execute(
            request = {
                val grams = if (appPreference.weightUnitCached == "en_US") {
                    (weightGoal * 453.592).toLong()
                } else {
                    (weightGoal * 1000).toLong()
                }
                val accepted = googleHealthService.setWeightGoal(
                    WeightUserConfigurationRequest(weightGoalGrams = grams)
                )
                FitbitWeightGoalResponse(
                    goal = FitbitWeightGoalResponse.Goal(
                        goalType = null,
                        startDate = accepted.updateTime?.substringBefore("T"),
                        startWeight = convertWeightToPreferred(accepted.preWeightGrams ?: 0.0),
                        weight = convertWeightToPreferred(accepted.weightGrams ?: 0.0),
                        weightThreshold = null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun refreshWaterGoals(testing: Boolean): ApiResult<FitbitWaterGoalResponse> = try {
        // Reads the cached water goal inside the request block, so no network call is made for the
        // goal itself.
        apiHelper.execute(
            request = {
                FitbitWaterGoalResponse(
                    goal = FitbitWaterGoalResponse.Goal(
                        goal = appPreference.waterGoalCached,
                        startDate = null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Caches the daily water intake goal locally. */
    fun updateWaterPortionGoal(recommendedDailyGoal: Float): ApiResult<FitbitWaterGoalResponse> = try {
        // Stores the goal, then echoes it back as a success.
        appPreference.waterGoalCached = recommendedDailyGoal
        ApiSuccess(
            FitbitWaterGoalResponse(
                goal = FitbitWaterGoalResponse.Goal(
                    goal = recommendedDailyGoal,
                    startDate = null
                )
            )
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Sums the hydration-log data points recorded from [baseDate] to [endDate]. */
    suspend fun fetchWaterLogsForDates(baseDate: String, endDate: String): ApiResult<FitbitWaterLogResponse> = try {
        // Totals are summed after each point is converted to the user's unit. For example, 250 ml
        // and 500 ml in en_US give 8.45 + 16.91 ≈ 25.36 fl oz. Points without an amount add 0, and
        // the day bounds are UTC midnights.
        apiHelper.execute(
            request = {
                val response = googleHealthService.fetchHydrationLogs(
                    startTimeFilter = buildStartTimeFilter("hydration-log", baseDate, endDate)
                )
                val total = response.dataPoints.orEmpty()
                    .sumOf { convertWaterToPreferred(it.hydrationLog?.amountConsumed?.milliliters).toDouble() }
                FitbitWaterLogResponse(
                    summary = FitbitWaterLogResponse.Summary(water = total.toFloat()),
                    water = null
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Sums the hydration-log data points recorded for [date] (YYYY-MM-DD). */
    suspend fun fetchHydrationLogs(date: String): ApiResult<FitbitWaterLogResponse> = try {
        // Same summing as fetchWaterLogsForDates, limited to the single UTC day of the given date.
        apiHelper.execute(
            request = {
                val response = googleHealthService.fetchHydrationLogs(
                    startTimeFilter = buildStartTimeFilter("hydration-log", date, date)
                )
                val total = response.dataPoints.orEmpty()
                    .sumOf { convertWaterToPreferred(it.hydrationLog?.amountConsumed?.milliliters).toDouble() }
                FitbitWaterLogResponse(
                    summary = FitbitWaterLogResponse.Summary(water = total.toFloat()),
                    water = null
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    // ---- Water portions ----

    /**
     * Returns the built-in portion presets plus user-saved custom portions.
     */
    suspend fun getWaterPortions(): ApiResult<List<WaterPortion>> = try {
        // Built-in presets come first, followed by the custom portions in the order the DAO
        // returns them.
        val portions = portionResource.toMutableList()
        for (portion in customPortionDao.getAllCustomPortions()) {
            // Only the amount of a saved custom portion is carried over, typed as CUSTOM; its name
            // is not.
            portions.add(WaterPortion(amount = portion.value, portionType = PortionType.CUSTOM))
        }
        ApiSuccess(portions)
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun saveCustomPortion(value: Float, name: String): ApiResult<Boolean> = try {
        // Any DAO failure becomes an ApiFailure; otherwise the result is true.
        customPortionDao.insertCustomPortion(CustomPortionDBO(name = name, value = value))
        ApiSuccess(true)
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    // ---- Steps ----

    suspend fun fetchAllDaysSingleRequest(date: String): ApiResult<List<StepsResponse>> = try {
        // Keeps roll-ups that carry a step or floor sum, so a floors-only day appears with a step
        // value of "0". The label is the hour of the roll-up's civil start, or 00 when it is
        // missing.
        apiHelper.execute(
            request = {
                googleHealthService.fetchDailyRollUps(buildDailyRollUpRequest(date, date)).rollupDataPoints.orEmpty()
                    .filter { it.steps?.countSum != null || it.floors?.countSum != null }
                    .map { dp ->
                        val day = formatCivilDate(dp.civilStartTime) ?: date
                        StepsResponse(
                            id = day,
                            dateTime = day,
                            label = String.format(Locale.US, "%02d:00", dp.civilStartTime?.time?.hours ?: 0),
                            value = (dp.steps?.countSum ?: 0).toString()
                        )
                    }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchAllDaysSingleRequest(
        startDate: String,
        endDate: String
    ): ApiResult<List<StepsResponse>> = try {
        // Same mapping as the single-day overload over a range in one request. A roll-up without a
        // civil date is labelled with startDate.
        apiHelper.execute(
            request = {
                googleHealthService.fetchDailyRollUps(buildDailyRollUpRequest(startDate, endDate)).rollupDataPoints.orEmpty()
                    .filter { it.steps?.countSum != null || it.floors?.countSum != null }
                    .map { dp ->
                        val date = formatCivilDate(dp.civilStartTime) ?: startDate
                        StepsResponse(
                            id = date,
                            dateTime = date,
                            label = String.format(Locale.US, "%02d:00", dp.civilStartTime?.time?.hours ?: 0),
                            value = (dp.steps?.countSum ?: 0).toString()
                        )
                    }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchAllDaysParallel(
        startDate: String,
        endDate: String
    ): ApiResult<List<StepsResponse>> = try {
        // Sends one roll-up request per day, all at the same time, and joins them in day order.
        // Unlike the single-request version, roll-ups without steps are not filtered out.
        apiHelper.execute(
            request = {
                coroutineScope {
                    buildDateRange(startDate, endDate)
                        .map { day ->
                            async {
                                // A failing day contributes an empty list instead of failing the
                                // whole range. A 401 still escapes, and coroutineScope then
                                // cancels the other days' requests.
                                runWithErrorHandling {
                                    googleHealthService.fetchDailyRollUps(buildDailyRollUpRequest(day, day)).rollupDataPoints
                                }.orEmpty()
                            }
                        }
                        .awaitAll()
                        .flatten()
                        .map { dp ->
                            val date = formatCivilDate(dp.civilStartTime) ?: startDate
                            StepsResponse(
                                id = date,
                                dateTime = date,
                                label = String.format(Locale.US, "%02d:00", dp.civilStartTime?.time?.hours ?: 0),
                                value = (dp.steps?.countSum ?: 0).toString()
                            )
                        }
                }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    // ---- Step history ----

    /** [date] as the day string the requests take; the history screens also pass "today". */
    private fun resolveDay(date: String): String = if (date == "today") todayDateString() else date

    /** The sum of [dataType]'s daily roll-ups over [date] (null when the server holds none). */
    private suspend fun rollUpDay(dataType: String, date: String): DailyRollupDataPoint? =
        googleHealthService.fetchRollUp(dataType, buildDailyRollUpRequest(date, date)).rollupDataPoints.orEmpty().firstOrNull()

    /** The day's steps, distance and calories, with the step goal, in the Fitbit day-activity shape. */
    suspend fun getDateActivity(date: String): ApiResult<FitbitDateActivityResponse> = try {
        // Steps and distance failures propagate into the request and fail the whole result. Only
        // calories are wrapped, so a calories failure leaves that field null. Missing steps become
        // 0.
        apiHelper.execute(
            request = {
                val day = resolveDay(date)
                val steps = rollUpDay("steps", day)?.steps?.countSum?.toIntOrNull()
                val meters = rollUpDay("distance", day)?.distance?.millimetersSum?.toDoubleOrNull()
                val calories = runWithErrorHandling { rollUpDay("total-calories", day)?.totalCalories?.kcalSum }
                FitbitDateActivityResponse(
                    activities = emptyList(),
                    goals = FitbitDateActivityResponse.Goals(null, null, null, appPreference.stepGoalCached),
                    summary = FitbitDateActivityResponse.Summary(
                        null, null, calories?.toFloat(),
                        listOf(FitbitDateActivityResponse.Distance("total", convertDistanceToPreferred(meters))),
                        null, null, null, null, null, null, steps ?: 0, null
                    )
                )
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /**
     * The day's step counts in the Fitbit intraday shape: every minute of the day, by the minute
     * each interval began, minutes without steps as 0 (the step tab groups them by hour).
     */
    suspend fun getStepSeriesIntraday(date: String): ApiResult<FitbitStepSeriesIntradayResponse> =
        when (val result = fetchStepsIntraday(resolveDay(date))) {
            is ApiSuccess -> ApiSuccess(
                FitbitStepSeriesIntradayResponse(
                    null,
                    FitbitStepSeriesIntradayResponse.ActivitiesStepsIntraday(
                        result.value.groupBy { it.time.take(5) }.let { byMinute ->
                            (0 until 24 * 60).map { minute ->
                                val time = String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60)
                                // Groups intervals by HH:mm, so intervals starting at 08:15:00 and
                                // 08:15:30 add into one 08:15:00 entry. The result always has 1440
                                // entries, and minutes with no interval get 0.
                                FitbitStepSeriesIntradayResponse.Dataset("$time:00", byMinute[time]?.sumOf { it.value } ?: 0)
                            }
                        }, 1, "minute"
                    )
                )
            )
            is ApiFailure -> result
        }

    /** Each day's steps from [startDate] to [endDate], days without data as 0. */
    suspend fun getStepSeries(startDate: String, endDate: String): ApiResult<FitbitStepSeriesResponse> =
        when (val result = fetchAllDaysSingleRequest(startDate, endDate)) {
            is ApiSuccess -> {
                // If two roll-ups share a date, the later one overwrites the earlier one.
                val byDay = result.value.associate { it.dateTime to it.value }
                // The output follows buildDateRange's day order, and days the server did not
                // return are filled with "0".
                ApiSuccess(FitbitStepSeriesResponse(buildDateRange(startDate, endDate).map {
                    FitbitStepSeriesResponse.ActivitiesStep(it, byDay[it] ?: "0")
                }))
            }
            is ApiFailure -> result
        }

    /** The calories burned from [startDate] to [endDate] (kcal; 0 when the server holds none). */
    suspend fun getCaloriesSum(startDate: String, endDate: String): Float =
        googleHealthService.fetchRollUp("total-calories", buildDailyRollUpRequest(startDate, endDate)).rollupDataPoints.orEmpty()
            .sumOf { it.totalCalories?.kcalSum ?: 0.0 }.toFloat()

    /** Keeps the daily step goal. */
    fun saveStepGoal(goal: Int) {
        // Only stored locally; getDateActivity reads it back as the step goal.
        appPreference.stepGoalCached = goal
    }

    // ---- Intraday series (the transfer into Health Connect) ----

    /** Every data point of [dataType] that [filter] selects, page after page. */
    private suspend fun listAllDataPoints(dataType: String, filter: String): List<GoogleHealthDataPoint> {
        val points = mutableListOf<GoogleHealthDataPoint>()
        var pageToken: String? = null
        do {
            // Asks for up to 1000 points per page and passes the previous page's token.
            val page = googleHealthService.listDataPoints(dataType, filter, 1000, pageToken)
            points.addAll(page.dataPoints.orEmpty())
            // An empty token is treated like a missing one, which ends the loop.
            pageToken = page.nextPageToken?.takeIf { it.isNotEmpty() }
        } while (pageToken != null)
        return points
    }

    /**
     * Filter on the [timeField] (interval start or sample time) for [date], bounded by the
     * device's local midnights rather than UTC ones.
     */
    private fun buildLocalDayFilter(type: String, date: String, timeField: String = "interval.start_time"): String {
        val field = type.replace("-", "_")
        // A malformed date keeps the UTC day, as buildStartTimeFilter and buildSampleTimeFilter take it.
        val start = parseDate(date)
            ?: return "$field.$timeField >= \"${startOfDayIso(date)}\" AND $field.$timeField < \"${endOfDayIso(date)}\""
        // Adding a calendar day in the device's zone keeps the bound at the next local midnight,
        // even across a 23- or 25-hour day.
        val end = Calendar.getInstance().apply { time = start; add(Calendar.DAY_OF_MONTH, 1) }.time
        val iso = createIsoFormatter()
        // Local midnights are written as UTC instants. For example, on a device at UTC−5, midnight
        // becomes T05:00:00Z.
        return "$field.$timeField >= \"${iso.format(start)}\" AND $field.$timeField < \"${iso.format(end)}\""
    }

    /** The step counts of [date], one per interval, by the local time of day (HH:mm:ss) it began. */
    suspend fun fetchStepsIntraday(date: String): ApiResult<List<TimedValue<Int>>> = try {
        // Points without a parsable interval start are dropped, and unparsable counts become 0.
        // Sorting the zero-padded HH:mm:ss strings orders them by time of day.
        apiHelper.execute(
            request = {
                listAllDataPoints("steps", buildLocalDayFilter("steps", date))
                    .mapNotNull { it.steps }
                    .mapNotNull { steps ->
                        formatTimeOfDay(steps.interval?.startTime, steps.interval?.startUtcOffset)
                            ?.let { TimedValue(it, steps.count?.toIntOrNull() ?: 0) }
                    }
                    .sortedBy { it.time }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** The distances of [date] in kilometres, one per interval, by the local time it began. */
    suspend fun fetchDistanceIntraday(date: String): ApiResult<List<TimedValue<Float>>> = try {
        // Distances are always in kilometres here, never converted to miles; unparsable
        // millimetres become 0.
        apiHelper.execute(
            request = {
                listAllDataPoints("distance", buildLocalDayFilter("distance", date))
                    .mapNotNull { it.distance }
                    .mapNotNull { distance ->
                        formatTimeOfDay(distance.interval?.startTime, distance.interval?.startUtcOffset)
                            ?.let { TimedValue(it, ((distance.millimeters?.toDoubleOrNull() ?: 0.0) / 1_000_000.0).toFloat()) }
                    }
                    .sortedBy { it.time }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** The heart-rate samples of [date] in beats per minute, by the local time they were taken. */
    suspend fun fetchHeartRateIntraday(date: String): ApiResult<List<TimedValue<Int>>> = try {
        // Filters and stamps by sample time, since heart rate is point-in-time data. Rates are
        // parsed as decimals and truncated: "72.6" becomes 72.
        apiHelper.execute(
            request = {
                listAllDataPoints("heart-rate", buildLocalDayFilter("heart-rate", date, "sample_time.physical_time"))
                    .mapNotNull { it.heartRate }
                    .mapNotNull { heartRate ->
                        formatTimeOfDay(heartRate.sampleTime?.physicalTime, heartRate.sampleTime?.utcOffset)
                            ?.let { TimedValue(it, heartRate.beatsPerMinute?.toDoubleOrNull()?.toInt() ?: 0) }
                    }
                    .sortedBy { it.time }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    // ---- Sleep logs ----

    suspend fun fetchAllSleepDaysSingleRequest(date: String): ApiResult<List<SleepResponse>> = try {
        // A sleep summary from the daily roll-up carries only minutes asleep and awake. Start and
        // end are set to the day string, and efficiency, time in bed and log id are fixed at 0.
        apiHelper.execute(
            request = {
                googleHealthService.fetchDailyRollUps(buildDailyRollUpRequest(date, date)).rollupDataPoints.orEmpty()
                    .filter { it.sleep != null }
                    .map { dp ->
                        val day = formatCivilDate(dp.civilStartTime) ?: date
                        SleepResponse(
                            dateOfSleep = day,
                            startTime = day,
                            endTime = day,
                            minutesAsleep = dp.sleep?.summary?.minutesAsleep?.toIntOrNull() ?: 0,
                            minutesAwake = dp.sleep?.summary?.minutesAwake?.toIntOrNull() ?: 0,
                            efficiency = 0,
                            timeInBed = 0,
                            logId = 0
                        )
                    }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchSleepLogs(startDate: String, endDate: String): ApiResult<List<SleepBreakdown>> = try {
        // Every session in the range gets startDate as its fallback day, used only when its own
        // start cannot be parsed.
        apiHelper.execute(
            request = {
                googleHealthService.fetchSleepLogs(buildSleepFilter(startDate, endDate)).dataPoints.orEmpty()
                    .mapNotNull { it.sleep }
                    .map { toSleepRecord(it, startDate) }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchSleepByDate(date: String): ApiResult<List<SleepBreakdown>> = try {
        // Returns all sessions that end on the given UTC day, in server order.
        apiHelper.execute(
            request = {
                googleHealthService.fetchSleepLogs(buildSleepFilter(date, date)).dataPoints.orEmpty()
                    .mapNotNull { it.sleep }
                    .map { toSleepRecord(it, date) }
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    suspend fun fetchSleepSessions(date: String): ApiResult<SleepBreakdown?> = try {
        // Gives only the first session in server order, or null when none ends on that UTC day.
        apiHelper.execute(
            request = {
                googleHealthService.fetchSleepLogs(buildSleepFilter(date, date)).dataPoints.orEmpty()
                    .mapNotNull { it.sleep }
                    .map { toSleepRecord(it, date) }
                    .firstOrNull()
            },
            default = true
        )
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    // ===== Fetch sleep for date range (range chart) =====

    suspend fun fetchSleepForDateRange(
        startDate: String,
        endDate: String
    ): ApiResult<List<SleepResponse>> = try {
        // Same mapping as fetchAllSleepDaysSingleRequest, with one roll-up per civil day across
        // the range. A roll-up without a date is labelled with startDate.
        apiHelper.execute(
            request = {
                googleHealthService.fetchDailyRollUps(buildDailyRollUpRequest(startDate, endDate)).rollupDataPoints.orEmpty()
                    .filter { it.sleep != null }
                    .map { dp ->
                        val date = formatCivilDate(dp.civilStartTime) ?: startDate
                        SleepResponse(
                            dateOfSleep = date,
                            startTime = date,
                            endTime = date,
                            minutesAsleep = dp.sleep?.summary?.minutesAsleep?.toIntOrNull() ?: 0,
                            minutesAwake = dp.sleep?.summary?.minutesAwake?.toIntOrNull() ?: 0,
                            efficiency = 0,
                            timeInBed = 0,
                            logId = 0
                        )
                    }
            },
            default = true
        )
    } catch (e: Exception) {
        // As in every fetch here, an exception outside apiHelper.execute becomes an ApiFailure
        // wrapping it.
        ApiFailure(ApiError(e))
    }
}
