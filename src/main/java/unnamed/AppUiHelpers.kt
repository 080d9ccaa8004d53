/*
 * Gathers standalone helpers: Compose content for entering a water goal, picking a 12-hour time
 * and showing a daily water goal above a row of actions; functions that test and flatten Gson JSON
 * elements against condition and format objects; and utilities for bit packing, version and digest
 * building, awaiting Play services tasks, starting coroutines and choosing kotlinx.serialization
 * write modes. The UI pieces keep their own remembered state and report results only through
 * callbacks. matchesCondition relies on matchesBoolean, compareNumber and findByPath, and recurses
 * into array items, while stringify recurses through objects and arrays. switchMode uses
 * carrierDescriptor to unwrap map key descriptors, and no state is shared between the functions.
 */
package unnamed

import android.net.Uri
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.tasks.Task
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solrilin.fitbitandroid.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.LocalTime
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Keeps the goal as a String so the field can be empty, and passes a whole number to onUpdateGoal
 * only when the button is pressed with text that parses as an Int.
 */
@Composable
fun SetWaterGoalContent(
    onUpdateGoal: (Int) -> Unit,
) {
    // State for the input field's current value
    var goalValue by remember {
        mutableStateOf<String>("")
    }
    // Remembered so the pattern is compiled once, not on every recomposition; the '*' lets the
    // empty string match.
    val digitRegex = remember { Regex("^\\d*$") }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The label turns white once there is text, the same moment the button becomes enabled, and
    // stays colorBtnBlue while it is disabled.
    val labelColor = if (goalValue.isNotEmpty()) colors.colorWhite else colors.colorBtnBlue
    val focusRequester = remember { FocusRequester() }

    // Runs once after the first composition, when the focusRequester modifier on the input field
    // is already attached, so the field takes focus as soon as the content appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .imePadding()
            .fillMaxWidth()
            .height(150.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.msg_set_water_intake_goal),
            modifier = Modifier.padding(vertical = 16.dp),
            color = colors.colorTxtBlue,
            style = typography.titleW500F16,
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            // Takes all width left over after the spacer and the 104 dp button, holding the input
            // and the unit label in one rounded pill.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(colors.colorBtnWhite),
            ) {
                GoalInputField(
                    goalValue,
                    { newValue ->
                        // Only digits are accepted, or none, so the last digit can be deleted
                        if (newValue.matches(digitRegex)) {
                            goalValue = newValue
                        }
                    },
                    Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    false,
                    null,
                    null,
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    null,
                    0,
                    0,
                    null,
                    null,
                    TextFieldDefaults.colors(
                        focusedTextColor = colors.colorTxtBlue,
                        unfocusedTextColor = colors.colorTxtBlue,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                )

                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .width(48.dp)
                        .background(colors.colorBtnWhite, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.msg_unit_water_ml),
                        color = colors.colorTxtBlue,
                        style = typography.goalContentTitle3,
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // toIntOrNull also covers overflow: a digit string beyond Int range such as
            // "99999999999" gives null, so the press does nothing.
            Button(
                onClick = {
                    goalValue.toIntOrNull()?.let {
                        onUpdateGoal(it)
                    }
                },
                modifier = Modifier
                    .wrapContentSize()
                    .size(width = 104.dp, height = 48.dp)
                    .clip(RoundedCornerShape(100.dp)),
                enabled = goalValue.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.colorBtnBlueBg,
                    disabledContainerColor = colors.colorBtnLightBlue,
                ),
            ) {
                Text(
                    text = "ADD",
                    color = labelColor,
                )
            }
        }
    }
}

/**
 * Shows three wheels for hour, minute and AM/PM, seeds them from startTime, and reports a 24-hour
 * LocalTime through onTimePicked whenever any wheel's selected item changes.
 */
@Composable
fun TimePickerContent(
    modifier: Modifier,
    startTime: LocalTime,
    onTimePicked: (LocalTime) -> Unit,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // Index i holds the text for i, so a wheel index equals the hour or minute it shows; hour
    // index 0 exists alongside 12.
    val hours = remember { (0..12).map { formatTimeUnit(it) } }
    val minutes = remember { (0..59).map { formatTimeUnit(it) } }
    val suffixes = remember { listOf("AM", "PM") }
    val hourState = rememberPickerState()
    val minuteState = rememberPickerState()
    val suffixState = rememberPickerState()
    var hourIndex by remember { mutableIntStateOf(0) }
    var minuteIndex by remember { mutableIntStateOf(0) }
    var suffixIndex by remember { mutableIntStateOf(0) }

    // Runs once and turns startTime into wheel indices: 00:30 gives hour 12, minute 30, suffix 0
    // (AM), and 15:05 gives 3, 5 and 1 (PM). Later changes to startTime are not applied because
    // the key is Unit.
    LaunchedEffect(Unit) {
        // Calculate correct indices based on startTime
        val initialHour = startTime.hour % 12
        hourIndex = if (initialHour == 0) 12 else initialHour
        minuteIndex = startTime.minute
        suffixIndex = if (startTime.hour >= 12) 1 else 0
    }

    // Relaunches whenever any wheel's selection changes, cancelling the previous run; if the hour
    // or minute text does not parse as an integer, the run ends without a callback.
    LaunchedEffect(
        hourState.selectedItem,
        minuteState.selectedItem,
        suffixState.selectedItem
    ) {
        val hour12 = hourState.selectedItem.toIntOrNull() ?: return@LaunchedEffect
        val minute = minuteState.selectedItem.toIntOrNull() ?: return@LaunchedEffect

        // Correctly convert 12-hour format to 24-hour format
        val hour24 = when (suffixState.selectedItem) {
            "AM" -> if (hour12 == 12) 0 else hour12  // AM: 12 becomes 0, rest stay same
            else -> if (hour12 == 12) 12 else hour12 + 12  // PM: add 12 except for 12
        }

        // Worked cases: 12 AM gives 0, 7 AM gives 7, 12 PM gives 12, 3 PM gives 15.
        onTimePicked(LocalTime.of(hour24, minute))
    }

    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        println("set picker: $hourIndex")
        Row(
            modifier = Modifier.wrapContentWidth(),
        ) {
            WheelPicker(
                Modifier.size(100.dp),
                hours,
                hourState,
                hourIndex,
                Modifier.padding(8.dp),
                typography.itemTimeTitle,
                colors.colorFontBlue,
                colors.colorPickerSelected,
                colors.colorPickerHighlight,
            )
            WheelPicker(
                Modifier.size(100.dp),
                minutes,
                minuteState,
                minuteIndex,
                Modifier.padding(8.dp),
                typography.itemTimeTitle,
                colors.colorFontBlue,
                colors.colorPickerSelected,
                colors.colorPickerHighlight,
            )
            WheelPicker(
                Modifier.size(100.dp),
                suffixes,
                suffixState,
                suffixIndex,
                Modifier.padding(8.dp),
                typography.itemTimeTitle,
                colors.colorFontBlue,
                colors.colorPickerSelected,
                colors.colorPickerHighlight,
            )
        }
    }
}

/**
 * Puts f1's IEEE bits in the high 32 bits and f2's in the low 32. The mask is needed because
 * toLong sign-extends: -1.0f has raw bits 0xBF800000, a negative Int, which would otherwise fill
 * the high half with ones. Example: (1.0f, 2.0f) gives 0x3F80000040000000.
 */
fun packFloatPair(f1: Float, f2: Float): Long { return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 4294967295L) }

/**
 * The goal text recomposes whenever the view model's uiState emits a new value.
 */
@Composable
fun WakeupScreenContent(
    modifier: Modifier = Modifier,
    wakeUpViewModel: WakeUpViewModel = hiltViewModel(),
    onEditPrimaryTime: () -> Unit,
    onEditSecondaryTime: () -> Unit,
    onClickSetting: () -> Unit,
) {
    val uiState by wakeUpViewModel.uiState.collectAsState()

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The header's weight(1f) lets it fill whatever height the action row, measured at its own
        // content height, leaves free.
        ScreenHeader(
            Modifier.weight(1f),
            stringResource(R.string.msg_wakeup_screen_title),
            stringResource(R.string.msg_wakeup_screen_content),
            2,
            onEditSecondaryTime,
        ) {
            // With a waterGoal of 2000 the text reads the daily-goal string, a space, "2000 ",
            // then the unit string.
            Text(
                text = stringResource(R.string.msg_daily_goal) +
                        " " +
                        "${uiState.waterGoal} " + stringResource(R.string.msg_unit_water_ml),
            )
        }

        ScheduleActions(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            { onEditPrimaryTime() },
            onClickSetting,
            true,
        )
    }
}

fun combineHash(hash: Int, value: Int): Int {
    return hashStep(hash, value, 31)
}

// Reads a "major.minor.patch" string; parts that are missing or not numbers become 0
fun parseVersion(version: String?): ads_mobile_sdk.bo {
    val builder = ads_mobile_sdk.bo.o()
    val parts = version?.split(".") ?: emptyList()
    if (parts.size == 3) {
        val major = parts[0].toLongOrNull() ?: 0L
        builder.b()
        val first = builder.b as ads_mobile_sdk.bo
        ads_mobile_sdk.bo.p(first, ads_mobile_sdk.bo.o(first) or 1)
        ads_mobile_sdk.bo.q(first, major)
        val minor = parts[1].toLongOrNull() ?: 0L
        builder.b()
        val second = builder.b as ads_mobile_sdk.bo
        ads_mobile_sdk.bo.p(second, ads_mobile_sdk.bo.o(second) or 2)
        ads_mobile_sdk.bo.s(second, minor)
        val patch = parts[2].toLongOrNull() ?: 0L
        builder.b()
        val third = builder.b as ads_mobile_sdk.bo
        ads_mobile_sdk.bo.p(third, ads_mobile_sdk.bo.o(third) or 4)
        ads_mobile_sdk.bo.r(third, patch)
    }
    return builder.a() as ads_mobile_sdk.bo
}

// Null when the element cannot be read as a boolean
fun matchesBoolean(element: JsonElement, expected: Boolean): Boolean? {
    if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
        return element.asBoolean == expected
    }
    // Numbers count as true when their truncated long value is positive: 2.7 gives true, while 0.5
    // and -3 give false.
    if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
        return expected == (element.asJsonPrimitive.asNumber.toLong() > 0L)
    }
    // Strings are taken as they are and other elements by their JSON text, so JSON null reads as
    // "null", and an object or array never parses, giving null.
    val text = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
        element.asString
    } else {
        element.toString()
    }
    // Locale.ROOT keeps case folding fixed, so "TRUE" and "T" both read as true.
    val lower = text.lowercase(Locale.ROOT)
    val parsed = if (listOf("1", "t", "true").contains(lower)) {
        true
    } else {
        if (!listOf("0", "f", "false").contains(lower)) {
            return null
        }
        false
    }
    return expected == parsed
}

/**
 * Scales by y() when H() is set, then truncates toward zero to A() decimals (I()), to a multiple
 * of p() (D()), or to a whole number, and prints with Locale.US so the decimal separator is always
 * '.'.
 */
fun formatNumber(value: Double, format: ads_mobile_sdk.ry0): String {
    val scaled = value * (if (format.H()) format.y() else 1.0)
    var decimals = 5
    val number: Number = if (format.I()) {
        if (format.A() >= 0) {
            decimals = format.A()
        }
        // With A() = 2 and 3.14159, pow is 100, giving 314 / 100 = 3.14, printed "3.14". A
        // negative A() keeps decimals at 5 but still scales: with A() = -1, 123.0 becomes 12 / 0.1
        // = 120.0, printed "120.00000" and trimmed to "120".
        val pow = Math.pow(10.0, format.A().toDouble())
        (scaled * pow).toLong() / pow
    } else if (format.D()) {
        (scaled / format.p()).toLong() * format.p()
    } else if (scaled == Math.floor(scaled)) {
        // Anything that is not a Double or Float is printed with %d, which needs an integral type.
        toWholeNumber(scaled)
    } else {
        scaled
    }
    var text = when (number) {
        is Double -> String.format(Locale.US, "%.${decimals}f", number)
        is Float -> String.format(Locale.US, "%.${decimals}f", number)
        else -> String.format(Locale.US, "%d", number)
    }
    // Drop trailing zeros and a dangling decimal point
    if (text.contains(".")) {
        // Runs only when a point is present, so "%d" output such as "100" keeps its zeros;
        // "2.50000" becomes "2.5" and "3.00000" becomes "3".
        text = Regex("0*$").replace(text, "")
        text = Regex("\\.$").replace(text, "")
    }
    return text
}

/**
 * Skips both null and "", so the URI never gets a key with an empty value.
 */
fun Uri.Builder.appendIfNotEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        appendQueryParameter(key, value)
    }
}

/**
 * When y() is set, value must exceed s(), or may also equal it when r() is true; z() tests below
 * in the same way; w() tests shared bits after truncating both to Long, e.g. 6.9 and 4.0 give 6
 * and 4 = 4, true; otherwise exact equality. Checks run in that order, so y() takes precedence.
 */
fun compareNumber(condition: ads_mobile_sdk.ig1, value: Double): Boolean {
    val inclusive = condition.r()
    val threshold = condition.s()
    if (condition.y()) {
        return if (inclusive) value >= threshold else value > threshold
    }
    if (condition.z()) {
        return if (inclusive) value <= threshold else value < threshold
    }
    if (condition.w()) {
        return (value.toLong() and threshold.toLong()) > 0L
    }
    return threshold == value
}

/**
 * Picks one test from the condition's flags in a fixed order: B() regex, x() boolean, then,
 * without A(), the v() array test or an unconditional true, and with A() a numeric comparison. Any
 * test that cannot read the element ends at false.
 */
fun matchesCondition(element: JsonElement, condition: ads_mobile_sdk.ig1): Boolean {
    if (condition.B()) {
        val pattern = condition.u()
        val text = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asString
        } else if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
            if (element.asBoolean) "1" else "0"
        } else {
            element.toString()
        }
        // Regex.matches needs the whole text to match, so pattern "1" fails on "10"; booleans are
        // seen as "1" or "0" here.
        return Regex(pattern).matches(text)
    }
    if (condition.x()) {
        // An element matchesBoolean cannot read gives null and falls through to the final false.
        val result = matchesBoolean(element, condition.p())
        if (result != null) {
            return result
        }
    } else if (!condition.A()) {
        if (condition.v()) {
            val nested = condition.o()
            // True when any array item passes the nested condition: the item itself when t() is
            // empty, otherwise the element found in an object item along path t(), with non-object
            // items failing. A non-array element gives false.
            if (element.isJsonArray) {
                return element.asJsonArray.any { item ->
                    if (nested.t().isEmpty()) {
                        matchesCondition(item, nested)
                    } else if (item.isJsonObject) {
                        val found = findByPath(item.asJsonObject, nested.t())
                        found != null && matchesCondition(found, nested)
                    } else {
                        false
                    }
                }
            }
            return false
        }
        // With none of B(), x(), A() or v() set, every element passes.
        return true
    } else {
        // Booleans compare as 1.0 or 0.0, and strings such as "12.5" are parsed; text that is not
        // a number gives false.
        if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
            return compareNumber(condition, element.asNumber.toDouble())
        }
        if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
            return compareNumber(condition, if (element.asBoolean) 1.0 else 0.0)
        }
        val text = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asString
        } else {
            element.toString()
        }
        val parsed = text.lowercase(Locale.ROOT).toDoubleOrNull()
        if (parsed != null) {
            return compareNumber(condition, parsed)
        }
    }
    return false
}

// First four bytes of SHA-1 over a fixed prefix and both inputs, led by a zero byte
@Throws(NoSuchAlgorithmException::class)
fun shortDigest(first: ByteArray, second: ByteArray): ByteArray? {
    val digest = MessageDigest.getInstance("SHA-1")
    // The prefix, first and second are fed in that order, so swapping the two arguments changes
    // the digest.
    digest.update(byteArrayOf(0, 0, 0, 16))
    digest.update(first)
    digest.update(second)
    val hash = digest.digest()
    if (hash.size < 4) {
        return null
    }
    return byteArrayOf(0, hash[0], hash[1], hash[2], hash[3])
}

// Largest (or smallest) value over the keys; the fallback when none is a number
fun extremeValue(lookup: FloatLookup, useMax: Boolean, keys: Array<LookupKey>, fallback: Float): Float {
    // Starts at NaN so the first value is always taken. A NaN from the lookup fails both
    // comparisons and is skipped unless result is still NaN: values NaN, 3, 5 with useMax go NaN,
    // 3, 5. Empty keys, or only NaN values, return fallback.
    var result = Float.NaN
    for (key in keys) {
        val value = lookup.valueFor(key)
        if (result.isNaN() || (if (useMax) value > result else value < result)) {
            result = value
        }
    }
    if (result.isNaN()) {
        return fallback
    }
    return result
}

suspend fun <T> awaitTask(task: Task<T>): T {
    // For a task that is already complete, the outcome is read at once with no listener: the
    // exception is checked first, then cancellation, then the result.
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    // Otherwise a completion listener on DirectExecutor resumes the continuation with the same
    // order of checks; a cancelled task cancels the coroutine.
    return suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(DirectExecutor) { completed ->
            val exception = completed.exception
            if (exception != null) {
                continuation.resumeWithException(exception)
            } else if (completed.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(completed.result)
            }
        }
    }
}

// Walks nested objects by key; a key missing at the nested level is looked up on the root object
fun findByPath(root: JsonObject, path: ProtoStringList): JsonElement? {
    // The first key is always read from the root. For root {"a":{"b":1},"c":2}: path a,b gives 1;
    // path a,c finds no c under a and returns the root's c, 2; path a,b,x stops at the number 1
    // and returns null; path x,c misses x, then reads c from the root, 2. An empty path returns
    // null.
    var element: JsonElement? = null
    for (key in path) {
        if (element != null && !element.isJsonObject) {
            return null
        }
        if (element != null) {
            val nested = element.asJsonObject
            if (nested != null) {
                element = nested.get(key)
                if (element != null) {
                    continue
                }
            }
        }
        element = root.get(key)
    }
    return element
}

@OptIn(ExperimentalSerializationApi::class)
fun SerialDescriptor.carrierDescriptor(module: SerializersModule): SerialDescriptor {
    // A contextual descriptor with a captured class goes on to the carrier of the serializer the
    // module holds for that class, or stays as it is when the module holds none. Inline
    // descriptors unwrap through element 0 until a non-inline one is reached.
    if (kind == SerialKind.CONTEXTUAL) {
        val kClass = capturedKClassOf(this)
        // With no captured class, control falls through to the final return and the contextual
        // descriptor is kept.
        if (kClass != null) {
            return module.getContextual(kClass)?.descriptor?.carrierDescriptor(module) ?: this
        }
    } else if (isInline) {
        // Each inline level costs one recursive step, so an inline class wrapping another inline
        // class wrapping Int resolves to the Int descriptor.
        return getElementDescriptor(0).carrierDescriptor(module)
    }
    return this
}

/**
 * Strings come out bare, booleans as "1" or "0", and other primitives and null as their JSON text.
 * Nested elements are flattened first; when r() is positive, any flattened value longer than r()
 * is dropped, e.g. with r() = 5, "abcdef" is left out, and for objects only the value's length is
 * checked, not the key's.
 */
fun stringify(element: JsonElement, format: ads_mobile_sdk.ry0): String {
    if (element.isJsonObject) {
        val jsonObject = element.asJsonObject
        // With G() set, at most x() items are joined; -1 means no limit.
        val limit = if (format.G()) format.x() else -1
        val items = ArrayList<String>()
        for (key in jsonObject.keySet()) {
            val value = stringify(jsonObject.get(key), format)
            if (format.r() > 0 && value.length > format.r()) {
                continue
            }
            items.add(key + format.v() + value)
        }
        // Past the limit, joinToString still writes a separator before the empty truncation text,
        // so limit 2 over a, b, c ends in a separator, which the trim removes. Objects trim runs
        // of o()'s first character, not u()'s, and such characters at the end of the last value go
        // too.
        val joined = items.joinToString(format.u(), limit = limit, truncated = "")
        // Strip trailing separator characters
        return joined.trimEnd { it == format.o()[0] }
    }
    if (element.isJsonArray) {
        val jsonArray = element.asJsonArray
        val limit = if (format.G()) format.x() else -1
        val items = ArrayList<String>()
        for (item in jsonArray) {
            val value = stringify(item, format)
            if (format.r() > 0 && value.length > format.r()) {
                continue
            }
            items.add(value)
        }
        // Arrays trim their own separator's first character, which also strips any run of it
        // ending the last item.
        val joined = items.joinToString(format.o(), limit = limit, truncated = "")
        return joined.trimEnd { it == format.o()[0] }
    }
    if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
        return element.asString
    }
    if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
        return if (element.asJsonPrimitive.asBoolean) "1" else "0"
    }
    return element.toString()
}

fun hasSpan(kind: Class<*>, spanned: Spanned): Boolean {
    // nextSpanTransition returns the limit when no span of kind starts or ends after the start,
    // and -1 lets a transition at offset 0 count; empty text always gives false.
    return spanned.nextSpanTransition(-1, spanned.length, kind) != spanned.length
}

fun ByteSlice.indexOf(byte: Byte, fromIndex: Int, toIndex: Int): Int {
    // fromIndex must lie inside the slice, so an empty slice always fails here; toIndex is
    // exclusive and may equal size().
    require(fromIndex >= 0 && fromIndex < size()) { fromIndex.toString() }
    require(fromIndex <= toIndex && toIndex <= size()) { toIndex.toString() }
    val start = offset
    val bytes = data
    for (index in fromIndex until toIndex) {
        // Indexes are relative to the slice: with offset 10 and the match at data[12], 2 is
        // returned.
        if (bytes[start + index] == byte) {
            return index
        }
    }
    return -1
}

// Runs the block in the caller's thread and completes the coroutine with its outcome
fun <T> startUndispatched(
    coroutine: ScopeCoroutine<T>,
    alwaysRethrow: Boolean,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T,
): Any? {
    // Anything thrown while the block starts becomes an exceptional result, except
    // DispatchException, whose cause first completes the coroutine exceptionally and is then
    // rethrown.
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: DispatchException) {
        val cause = e.cause
        coroutine.makeCompleting(CompletedExceptionally(false, cause))
        throw cause
    } catch (e: Throwable) {
        CompletedExceptionally(false, e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // A coroutine still waiting for its children also reports suspension, so the caller gets the
    // marker, not a value.
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    coroutine.afterCompletionUndispatched()
    // Unless alwaysRethrow is set, a TimeoutCancellationException raised for this same coroutine
    // does not surface: the block's own outcome is returned, or thrown if the block itself failed.
    // Any other exceptional state throws its cause.
    if (state is CompletedExceptionally) {
        if (!alwaysRethrow) {
            val cause = state.cause
            // A timeout of this very coroutine is not rethrown
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
        }
        throw state.cause
    }
    return unboxState(state)
}

@OptIn(ExperimentalSerializationApi::class)
fun Json.switchMode(desc: SerialDescriptor): WriteMode {
    val kind = desc.kind
    if (kind is PolymorphicKind) {
        return WriteMode.POLY_OBJ
    }
    if (kind == StructureKind.LIST) {
        return WriteMode.LIST
    }
    if (kind == StructureKind.MAP) {
        // The key descriptor is unwrapped first, so an inline class around String counts as a
        // primitive key and gives MAP.
        val keyDescriptor = desc.getElementDescriptor(0).carrierDescriptor(serializersModule)
        val keyKind = keyDescriptor.kind
        if (keyKind !is PrimitiveKind && keyKind != SerialKind.ENUM) {
            // Keys of any other kind, such as a class, need allowStructuredMapKeys: with it the
            // map is written in LIST mode, without it an exception is thrown.
            if (!configuration.allowStructuredMapKeys) {
                throw invalidKeyKindException(keyDescriptor)
            }
            return WriteMode.LIST
        }
        return WriteMode.MAP
    }
    return WriteMode.OBJ
}
