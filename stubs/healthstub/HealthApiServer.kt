// Stand-in for the Google Health API server (https://health.googleapis.com/, v4 "users/me"
// calls of unnamed/ApiClient.kt): a small working replacement on a loopback port. It keeps what is
// written (data points, profile, settings, weight goal) and answers lists and daily roll-ups
// computed from what it holds. Seed data is written through the same calls or addDataPoint().
package healthstub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * Start it with [start] (port 0 picks a free one) and point the app at [baseUrl] through the
 * system property "fitbitandroid.health.baseUrl" (HealthApiConfig.BASE_URL_PROPERTY).
 *
 * Every call needs an "Authorization: Bearer ..." header (401 without one). Errors answer in the
 * API's shape, {"error": {"code", "message", "status"}}.
 */
class HealthApiServer {

    /**
     * Used only to write error bodies; successful answers are written with JsonElement.toString().
     */
    private val gson = Gson()
    /**
     * Guards every stored object below: each HTTP route runs inside it, the seeding methods take
     * it too, and insert takes it again, which the reentrant monitor allows when route already
     * holds it.
     */
    private val lock = Any()
    /**
     * One counter names both data points and operations, so numbers never repeat across data types
     * or between the two: on a fresh server a first POST stores point 1 and answers as operation
     * 2.
     */
    private val ids = AtomicLong()
    /**
     * Null before start and after stop; baseUrl throws while it is null.
     */
    private var server: HttpServer? = null

    /** Data points by data type id ("steps", "hydration-log"...), each with its "name". */
    private val dataPoints = LinkedHashMap<String, MutableList<JsonObject>>()
    /**
     * The profile, settings and weight goal are single objects changed in place by merge and
     * setWeightGoal, so a GET returns whatever the last write left.
     */
    private var profile = JsonObject().apply { addProperty("name", "users/me/profile") }
    private var settings = JsonObject().apply { addProperty("name", "users/me/settings") }
    private var weightConfiguration = JsonObject().apply { addProperty("name", "users/me/weightUserConfiguration") }
    /**
     * Filled only by addPairedDevice; no HTTP call writes it.
     */
    private val pairedDevices = JsonArray()

    /** "http://127.0.0.1:PORT/" once started. */
    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "server not started" }.address.port}/"

    fun start(port: Int = 0): HealthApiServer {
        // Binding to the loopback address keeps the server off other interfaces; a backlog of 0
        // asks for the system default.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        // Daemon threads let the JVM exit even if stop is never called; the cached pool serves
        // requests in parallel, which is why the store needs lock.
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "HealthApiServer").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        // stop(0) closes at once, without waiting for exchanges still running.
        server?.stop(0)
        server = null
    }

    // ===== Seeding (the same store the HTTP calls use) =====

    /** Stores [json], a data point such as {"steps": {...}}, under [dataType]; returns its name. */
    fun addDataPoint(dataType: String, json: String): String =
        insert(dataType, JsonParser.parseString(json).asJsonObject)

    /** Data points of [dataType] held now, as JSON. */
    fun dataPoints(dataType: String): List<String> = synchronized(lock) {
        // Each point is turned into a string under the lock, so the caller gets a copy that later
        // writes do not change; an unknown type gives an empty list.
        dataPoints[dataType].orEmpty().map { it.toString() }
    }

    /**
     * With no mask every field of the JSON except "name" is copied in, so seeding can add or
     * replace fields but never remove them.
     */
    fun setProfile(json: String) = synchronized(lock) { merge(profile, JsonParser.parseString(json).asJsonObject, null) }

    fun setSettings(json: String) = synchronized(lock) { merge(settings, JsonParser.parseString(json).asJsonObject, null) }

    fun addPairedDevice(json: String) = synchronized(lock) { pairedDevices.add(JsonParser.parseString(json)) }

    // ===== HTTP =====

    private class HttpError(val code: Int, val status: String, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        try {
            val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            // Only the scheme word and a non-empty rest are checked: "Bearer x" passes, a bare
            // "Bearer " or "bearer x" gets 401, and the token itself is never looked at.
            if (!auth.startsWith("Bearer ") || auth.length <= "Bearer ".length) {
                throw HttpError(401, "UNAUTHENTICATED", "Request is missing a valid access token.")
            }
            // The raw path keeps percent escapes, so an encoded "/" in a data type or data point
            // id stays inside one segment until route and dataTypeRoute decode it.
            val path = exchange.requestURI.rawPath.removePrefix("/")
            val query = parseQuery(exchange.requestURI.rawQuery)
            // The body is read for every method; an empty one becomes "", which parse treats as
            // {}.
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = synchronized(lock) { route(exchange.requestMethod, path, query, body) }
            // Every success answers 200, a DELETE included.
            send(exchange, 200, answer.toString())
        } catch (e: HttpError) {
            send(exchange, e.code, error(e.code, e.status, e.message))
        } catch (e: Exception) {
            // Anything else thrown, such as a body that is not a JSON object or a required field
            // read through Gson as null, answers 400 INVALID_ARGUMENT with the exception's text.
            send(exchange, 400, error(400, "INVALID_ARGUMENT", e.toString()))
        }
    }

    /**
     * Paths are matched on the segments after "v4/users/me":
     * "v4/users/me/dataTypes/steps/dataPoints" leaves rest = [dataTypes, steps, dataPoints]. A
     * trailing slash adds an empty segment, and a known path with the wrong method falls to the
     * same 404.
     */
    private fun route(method: String, path: String, query: Map<String, String>, body: String): JsonElement {
        val segments = path.split("/")
        if (segments.size < 3 || segments[0] != "v4" || segments[1] != "users" || segments[2] != "me") {
            throw HttpError(404, "NOT_FOUND", "Unknown path $path")
        }
        val rest = segments.drop(3)
        return when {
            rest == listOf("profile") && method == "GET" -> profile
            // The updateMask query value picks which body fields are copied; the answer is the
            // stored profile after the merge.
            rest == listOf("profile") && method == "PATCH" -> merge(profile, parse(body), query["updateMask"])
            rest == listOf("settings") && method == "GET" -> settings
            rest == listOf("settings") && method == "PATCH" -> merge(settings, parse(body), query["updateMask"])
            rest == listOf("pairedDevices") && method == "GET" -> JsonObject().apply { add("pairedDevices", pairedDevices) }
            rest == listOf("weightUserConfiguration") && method == "GET" -> weightConfiguration
            rest == listOf("weightUserConfiguration") && method == "PATCH" -> setWeightGoal(parse(body))
            // startsWith takes both "dataPoints" and "dataPoints:dailyRollUp" here; the data type
            // segment is decoded before use.
            rest.size >= 3 && rest[0] == "dataTypes" && rest[2].startsWith("dataPoints") ->
                dataTypeRoute(method, URLDecoder.decode(rest[1], "UTF-8"), rest.drop(2), query, body)
            else -> throw HttpError(404, "NOT_FOUND", "Unknown path $path")
        }
    }

    private fun dataTypeRoute(
        method: String,
        dataType: String,
        rest: List<String>,
        query: Map<String, String>,
        body: String
    ): JsonElement = when {
        rest == listOf("dataPoints") && method == "GET" -> list(dataType, query)
        // A POST answers as an operation that is already done, with the stored point, its name and
        // any filled-in time included, as its response.
        rest == listOf("dataPoints") && method == "POST" -> {
            val name = insert(dataType, parse(body))
            // insert has just created the list and added the point, so this lookup finds it by the
            // returned name.
            val point = dataPoints[dataType]!!.first { it.get("name").asString == name }
            JsonObject().apply {
                addProperty("name", "operations/${ids.incrementAndGet()}")
                addProperty("done", true)
                add("response", point)
            }
        }
        rest == listOf("dataPoints:dailyRollUp") && method == "POST" -> dailyRollUp(dataType, parse(body))
        rest.size == 2 && rest[0] == "dataPoints" && method == "DELETE" -> {
            // The id may come alone or as the full name "users/me/dataTypes/T/dataPoints/ID".
            val id = URLDecoder.decode(rest[1], "UTF-8").substringAfterLast('/')
            val held = dataPoints[dataType].orEmpty()
            // Comparing only the last segment lets "7" match
            // "users/me/dataTypes/steps/dataPoints/7"; a point held under another data type is not
            // found and gives 404.
            val point = held.firstOrNull { it.get("name").asString.substringAfterLast('/') == id }
                ?: throw HttpError(404, "NOT_FOUND", "No data point $id of $dataType")
            dataPoints[dataType]!!.remove(point)
            // An empty object is the whole answer to a delete.
            JsonObject()
        }
        else -> throw HttpError(404, "NOT_FOUND", "Unknown call $method $dataType/${rest.joinToString("/")}")
    }

    // ===== Data points =====

    private fun insert(dataType: String, point: JsonObject): String = synchronized(lock) {
        // The point must carry an object under the type's JSON key, e.g. "hydration-log" needs
        // "hydrationLog"; that very object is stored after the steps below add a time and a name
        // to it.
        val key = jsonKey(dataType)
        val value = point.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw HttpError(400, "INVALID_ARGUMENT", "A $dataType data point needs the \"$key\" field")
        // A sample without a time is taken as measured now; an interval without one as a moment now.
        val now = Instant.now().toString()
        // && binds tighter than ||, so weight and height values always get a sample time, while a
        // heart-rate value gets one only when it has no "date". Example: {"beatsPerMinute": "70"}
        // gains sampleTime now with utcOffset "0s"; {"count": "100"} falls to the interval branch
        // and gains an interval starting and ending now.
        if (value.has("weightGrams") || value.has("heightMillimeters") || value.has("beatsPerMinute") && !value.has("date")) {
            // A time the caller gave is kept.
            if (!value.has("sampleTime")) {
                value.add("sampleTime", JsonObject().apply { addProperty("physicalTime", now); addProperty("utcOffset", "0s") })
            }
        } else if (!value.has("date") && !value.has("interval")) {
            value.add("interval", JsonObject().apply { addProperty("startTime", now); addProperty("endTime", now) })
        }
        // Any "name" the caller sent is overwritten by this one.
        val name = "users/me/dataTypes/$dataType/dataPoints/${ids.incrementAndGet()}"
        point.addProperty("name", name)
        dataPoints.getOrPut(dataType) { mutableListOf() }.add(point)
        return name
    }

    /** Newest first, filtered by the request's filter, paged by pageSize/pageToken (an offset). */
    private fun list(dataType: String, query: Map<String, String>): JsonObject {
        // A missing filter gives no clauses, so every held point of the type matches.
        val filter = query["filter"]?.let { parseFilter(it) }.orEmpty()
        // Points are ordered by sample time, else interval start; those with neither, or with a
        // time Instant.parse cannot read, rank as Long.MIN_VALUE and come last.
        val matching = dataPoints[dataType].orEmpty()
            .filter { point -> filter.all { it.matches(point) } }
            .sortedByDescending { physicalMillis(it.get(jsonKey(dataType))?.asJsonObject) ?: Long.MIN_VALUE }
        // An unreadable token restarts at 0, and a missing, zero or negative pageSize returns all
        // remaining matches at once.
        val from = query["pageToken"]?.toIntOrNull() ?: 0
        val size = query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: matching.size
        val page = matching.drop(from).take(size)
        return JsonObject().apply {
            add("dataPoints", JsonArray().apply { page.forEach { add(it) } })
            // A next token is given only while matches remain. Example: 5 matches with pageSize 2
            // give tokens "2" and "4", and the page from "4" holds one point and no token, since 4
            // + 1 is not below 5.
            if (from + page.size < matching.size) addProperty("nextPageToken", (from + page.size).toString())
        }
    }

    /** One clause of a filter: `path op "value"`, path in snake_case from the data type field down. */
    private class Clause(val path: List<String>, val op: String, val value: String) {
        /**
         * Walks the path from the point's top, so the first segment is the data type's own field,
         * as in steps.interval.start_time.
         */
        fun matches(point: JsonObject): Boolean {
            var element: JsonElement? = point
            for (segment in path) element = element?.takeIf { it.isJsonObject }?.asJsonObject?.get(segment)
            // A missing step, or a field that is an object or array, fails the clause whatever the
            // operator, "!=" included.
            val actual = element?.takeIf { it.isJsonPrimitive }?.asString ?: return false
            val left = parseInstant(actual)
            val right = parseInstant(value)
            // Both sides are compared as instants when Instant.parse reads both, else as strings,
            // so numbers compare as text and "9" > "10" holds.
            val compared = if (left != null && right != null) left.compareTo(right) else actual.compareTo(value)
            return when (op) {
                ">=" -> compared >= 0
                ">" -> compared > 0
                "<=" -> compared <= 0
                "<" -> compared < 0
                "=" -> compared == 0
                "!=" -> compared != 0
                else -> false
            }
        }
    }

    /**
     * Clauses are joined by AND with whitespace around it, and all must match; the value's double
     * quotes are optional and the value cannot contain one.
     */
    private fun parseFilter(filter: String): List<Clause> =
        filter.split(Regex("\\s+AND\\s+")).filter { it.isNotBlank() }.map { clause ->
            val match = Regex("^\\s*([A-Za-z0-9_.]+)\\s*(>=|<=|!=|>|<|=)\\s*\"?([^\"]*)\"?\\s*$").find(clause)
                ?: throw HttpError(400, "INVALID_ARGUMENT", "Cannot read filter clause: $clause")
            // The alternation lists >=, <= and != before > and <, so a two-character operator is
            // read whole.
            val (path, op, value) = match.destructured
            // Each path segment goes from snake_case to camelCase, e.g. start_time to startTime,
            // to match the stored JSON keys.
            Clause(path.split(".").map { camel(it) }, op, value)
        }

    // ===== Daily roll-ups =====

    private fun dailyRollUp(dataType: String, request: JsonObject): JsonObject {
        val range = request.getAsJsonObject("range")
            ?: throw HttpError(400, "INVALID_ARGUMENT", "range is required")
        // range.start and range.end each need {"date": {"year", "month", "day"}}; the end day
        // itself is excluded.
        val start = civilDate(range.getAsJsonObject("start"))
        val end = civilDate(range.getAsJsonObject("end"))
        // A window size that is missing, zero or negative is taken as one day.
        val windowDays = request.get("windowSizeDays")?.asLong?.takeIf { it > 0 } ?: 1L
        // Requiring end after start leaves at least one window.
        if (!end.isAfter(start)) throw HttpError(400, "INVALID_ARGUMENT", "range end must be after its start")
        val key = jsonKey(dataType)
        val held = dataPoints[dataType].orEmpty()
        val windows = JsonArray()
        var windowStart = start
        val computed = mutableListOf<JsonObject>()
        while (windowStart.isBefore(end)) {
            // The last window is cut at the range end: days 1 to 4 (end excluded) with a window of
            // 2 give [1, 3) and [3, 4).
            val windowEnd = minOf(windowStart.plusDays(windowDays), end)
            // Each window scans every held point; a value whose civil day cannot be worked out
            // never lands in any window.
            val inWindow = held.mapNotNull { it.get(key)?.asJsonObject }.filter { value ->
                val day = civilDateOf(value)
                day != null && !day.isBefore(windowStart) && day.isBefore(windowEnd)
            }
            // rollUpValue gives null for a window without values, so such a window is left out.
            rollUpValue(dataType, inWindow)?.let { value ->
                computed.add(JsonObject().apply {
                    add("civilStartTime", civilDateTime(windowStart))
                    add("civilEndTime", civilDateTime(windowEnd))
                    add(key, value)
                })
            }
            windowStart = windowEnd
        }
        // As the API does, the newest window comes first; windows without data are left out.
        computed.asReversed().forEach { windows.add(it) }
        return JsonObject().apply { add("rollupDataPoints", windows) }
    }

    private fun rollUpValue(dataType: String, values: List<JsonObject>): JsonObject? {
        // Because an empty window returns before the type is checked, a type with no roll-up
        // answers an empty list rather than 400 when none of its points fall in the range.
        if (values.isEmpty()) return null
        // Fields may hold numbers or numeric strings; a missing or unreadable one adds 0.
        fun sum(field: String) = values.sumOf { it.get(field)?.asString?.toDoubleOrNull() ?: 0.0 }
        // Counts, distances and sleep minutes are written as strings of whole numbers (a count sum
        // of 2.7 gives "2"), while milliliters, kcal and heart-rate figures stay JSON numbers.
        return when (dataType) {
            "steps", "floors" -> JsonObject().apply { addProperty("countSum", sum("count").toLong().toString()) }
            "distance" -> JsonObject().apply { addProperty("millimetersSum", sum("millimeters").toLong().toString()) }
            "hydration-log" -> JsonObject().apply {
                add("amountConsumed", JsonObject().apply {
                    addProperty("millilitersSum", values.sumOf {
                        it.getAsJsonObject("amountConsumed")?.get("milliliters")?.asDouble ?: 0.0
                    })
                })
            }
            "active-energy-burned", "total-calories" -> JsonObject().apply { addProperty("kcalSum", sum("kcal")) }
            "heart-rate" -> {
                // Values without a readable beatsPerMinute are skipped; if none is left the window
                // is dropped as if empty.
                val beats = values.mapNotNull { it.get("beatsPerMinute")?.asString?.toDoubleOrNull() }
                if (beats.isEmpty()) return null
                JsonObject().apply {
                    addProperty("beatsPerMinuteMin", beats.min())
                    addProperty("beatsPerMinuteAvg", beats.average())
                    addProperty("beatsPerMinuteMax", beats.max())
                }
            }
            "sleep" -> JsonObject().apply {
                add("summary", JsonObject().apply {
                    for (field in listOf("minutesAsleep", "minutesAwake", "minutesInSleepPeriod")) {
                        // Each sleep summary field is summed on its own; a missing or non-integer
                        // one counts 0.
                        addProperty(field, values.sumOf {
                            it.getAsJsonObject("summary")?.get(field)?.asString?.toLongOrNull() ?: 0L
                        }.toString())
                    }
                })
            }
            else -> throw HttpError(400, "INVALID_ARGUMENT", "$dataType has no daily roll-up")
        }
    }

    // ===== Profile, settings, weight goal =====

    /** Copies the fields of [update] named in [updateMask] (all of them when null) into [target]. */
    private fun merge(target: JsonObject, update: JsonObject, updateMask: String?): JsonObject {
        // A mask is a comma list of top-level field names; without one, every field of the update
        // except "name" is copied.
        val fields = updateMask?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: update.keySet().filter { it != "name" }
        for (field in fields) {
            val value = update.get(field)
            // A masked field absent from the update is removed from the target: mask
            // "height,weight" with a body holding only height drops weight. An explicit JSON null
            // in the body is stored as a JSON null, not removed.
            if (value == null) target.remove(field) else target.add(field, value)
        }
        // The stored object itself is returned, so the PATCH answer shows its state after the
        // merge.
        return target
    }

    private fun setWeightGoal(request: JsonObject): JsonObject {
        // asDouble reads a number or a numeric string; a missing field gives 400.
        val goal = request.get("weightGoalGrams")?.asDouble
            ?: throw HttpError(400, "INVALID_ARGUMENT", "weightGoalGrams is required")
        // The weight when the goal is set is the latest weight held.
        val latest = dataPoints["weight"].orEmpty().mapNotNull { it.getAsJsonObject("weight") }
            .maxByOrNull { physicalMillis(it) ?: Long.MIN_VALUE }
        // The goal is stored as a JSON number, so 70000 reads back as 70000.0.
        weightConfiguration.addProperty("weightGrams", goal)
        // With no weight point held, any earlier preWeightGrams is kept unchanged.
        latest?.get("weightGrams")?.let { weightConfiguration.add("preWeightGrams", it) }
        weightConfiguration.addProperty("updateTime", Instant.now().toString())
        return weightConfiguration
    }

    // ===== Helpers =====

    private fun parse(body: String): JsonObject =
        if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        // A length of -1 tells HttpExchange there is no body; closing the stream in use ends the
        // exchange.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(code: Int, status: String, message: String?): String =
        gson.toJson(mapOf("error" to mapOf("code" to code, "message" to message, "status" to status)))

    /**
     * Each pair splits at its first "="; a key with no "=" gets "", a repeated key keeps its last
     * value, and URLDecoder turns "+" into a space.
     */
    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate { pair ->
            val key = URLDecoder.decode(pair.substringBefore("="), "UTF-8")
            key to URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8")
        }

    companion object {
        /** "hydration-log" or "hydration_log" -> "hydrationLog", the data point's JSON key. */
        fun jsonKey(dataType: String): String = camel(dataType.replace('-', '_'))

        /**
         * Only letters after an underscore are raised: "start_time" gives "startTime", and a name
         * with no underscore is unchanged.
         */
        private fun camel(snake: String): String =
            snake.split("_").mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }
                .joinToString("")

        /**
         * Text Instant.parse cannot read gives null, which makes Clause fall back to string order
         * and leaves a value without a civil day.
         */
        private fun parseInstant(value: String): Instant? = try {
            Instant.parse(value)
        } catch (e: Exception) {
            null
        }

        /**
         * "3600s" gives 3600 and "19800.5s" gives 19800; a missing or unreadable offset counts as
         * UTC.
         */
        private fun offsetSeconds(offset: String?): Int =
            offset?.removeSuffix("s")?.toDoubleOrNull()?.toInt() ?: 0

        /** Millis of a value's sample time or interval start, null when it has none. */
        private fun physicalMillis(value: JsonObject?): Long? {
            value ?: return null
            val time = value.getAsJsonObject("sampleTime")?.get("physicalTime")?.asString
                ?: value.getAsJsonObject("interval")?.get("startTime")?.asString
            return time?.let { parseInstant(it)?.toEpochMilli() }
        }

        /** The civil (local) day of a value: its "date", or its time shifted by its UTC offset. */
        private fun civilDateOf(value: JsonObject): LocalDate? {
            // A "date" wins over any time; it is wrapped again so civilDate can read it.
            value.getAsJsonObject("date")?.let { return civilDate(JsonObject().apply { add("date", it) }) }
            val sample = value.getAsJsonObject("sampleTime")
            val interval = value.getAsJsonObject("interval")
            val (time, offset) = when {
                // Example: a physicalTime of 23:30 UTC with utcOffset "3600s" falls on the next
                // local day.
                sample != null -> sample.get("physicalTime")?.asString to sample.get("utcOffset")?.asString
                // A sleep session counts for the day it ends, the others for the day they start.
                interval != null && value.has("stages") || interval != null && value.has("summary") ->
                    interval!!.get("endTime")?.asString to interval.get("endUtcOffset")?.asString
                interval != null -> interval.get("startTime")?.asString to interval.get("startUtcOffset")?.asString
                else -> null to null
            }
            val instant = time?.let { parseInstant(it) } ?: return null
            // An offset beyond what ZoneOffset allows throws, and handle answers 400.
            return instant.atOffset(ZoneOffset.ofTotalSeconds(offsetSeconds(offset))).toLocalDate()
        }

        private fun civilDate(civil: JsonObject?): LocalDate {
            val date = civil?.getAsJsonObject("date") ?: throw HttpError(400, "INVALID_ARGUMENT", "date is required")
            // A missing year, month or day, or an impossible date such as month 13, throws and
            // becomes a 400 through handle.
            return LocalDate.of(date.get("year").asInt, date.get("month").asInt, date.get("day").asInt)
        }

        private fun civilDateTime(day: LocalDate): JsonObject = JsonObject().apply {
            add("date", JsonObject().apply {
                addProperty("year", day.year)
                addProperty("month", day.monthValue)
                addProperty("day", day.dayOfMonth)
            })
            // Window bounds are whole days, so the time part is left empty.
            add("time", JsonObject())
        }
    }
}
