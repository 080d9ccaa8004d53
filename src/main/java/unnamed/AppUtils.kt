/*
 * Collects unrelated helpers in a companion object: two Compose dialogs that gather an interval or
 * a time and return it through callbacks, a builder that copies native-ad mapper fields into an
 * im1, JSON and coroutine helpers, a reflective bridge to UnityPlayer, a feeder for pointer
 * velocity samples, a limited channel-to-stream copier and a least-squares polynomial fit. The
 * only shared state is the lazily loaded unityPlayer class, which only sendUnityMessage sets and
 * reads. Subclasses supply getResult and withEntry.
 */
package unnamed

import ads_mobile_sdk.im1
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.gson.JsonObject
import com.solrilin.fitbitandroid.R
import java.io.OutputStream
import java.time.LocalTime
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Every helper sits in the companion object, so callers use them without an instance, while the
 * two abstract members are left to subclasses.
 */
abstract class AppUtils {
    companion object {
        /**
         * lateinit, so sendUnityMessage checks isInitialized before reading it; it is set on the
         * first successful lookup and reused after that.
         */
        lateinit var unityPlayer: Class<*>

        const val DEFAULT_FLAGS = 0

        /**
         * Shows an hours picker with values 0 to 2 and a minutes picker with values 0 to 59, both
         * formatted by formatPickerValue. Confirm hands both selected strings to onIntervalPicked,
         * and Cancel calls onDismiss. Nothing here hides the composable, so the caller must do
         * that in either callback.
         */
        @Composable
        fun showIntervalPicker(
            onIntervalPicked: (String, String) -> Unit,
            onDismiss: () -> Unit,
        ) {
            val colors = LocalAppColors.current
            val typography = LocalAppTypography.current
            // Remembered so the option lists aren't rebuilt on each recomposition; the hour list
            // has exactly three entries.
            val hours = remember { (0..2).map { formatPickerValue(it) } }
            val minutes = remember { (0..59).map { formatPickerValue(it) } }
            // Each state's selectedItem is read when Confirm is clicked, not at composition, so it
            // gives the value the wheel shows at that moment.
            val hourPickerState = rememberOptionPickerState()
            val minutePickerState = rememberOptionPickerState()

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Interval",
                    modifier = Modifier.padding(top = 20.dp, bottom = 32.dp),
                    color = colors.titleText,
                    style = typography.titleW500F16
                )
                Row {
                    OptionPickerWrapper(
                        Modifier.width(100.dp),
                        hours,
                        hourPickerState,
                        textModifier = Modifier.padding(8.dp),
                        titleStyle = typography.itemTimeTitle,
                        selectedColor = colors.pickerSelectedText,
                        unselectedColor = colors.pickerText,
                        dividerColor = colors.outline,
                    )
                    // startingIndex 30 preselects the value built from 30, because the minute list
                    // starts at 0.
                    OptionPickerWrapper(
                        Modifier.width(100.dp),
                        minutes,
                        minutePickerState,
                        startingIndex = 30,
                        textModifier = Modifier.padding(8.dp),
                        titleStyle = typography.itemTimeTitle,
                        selectedColor = colors.pickerSelectedText,
                        unselectedColor = colors.pickerText,
                        dividerColor = colors.outline,
                    )
                }
                Spacer(modifier = Modifier.size(32.dp))

                // Cancel, Confirm
                Row {
                    // The 8dp spacers frame the two buttons at both edges and between them, and
                    // weight(1f) gives each button half of the remaining width.
                    Spacer(modifier = Modifier.size(8.dp))

                    // Cancel
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 54.dp)
                            .clip(RoundedCornerShape(100.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.surface),
                        border = BorderStroke(1.dp, colors.outline),
                    ) {
                        Text(text = "Cancel", color = colors.primary)
                    }
                    Spacer(modifier = Modifier.size(8.dp))

                    // Confirm
                    Button(
                        onClick = { onIntervalPicked(hourPickerState.selectedItem, minutePickerState.selectedItem) },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 54.dp)
                            .clip(RoundedCornerShape(100.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                    ) {
                        Text(text = "Confirm", color = colors.surface)
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                }

                Spacer(modifier = Modifier.size(32.dp))
            }
        }

        /**
         * Opens at a start time chosen by type: now for Reminder and Custom, the stored time or
         * now for a WakeUpSleepTimeType, 22:00 for Sleep and 07:00 for WakeUp. Confirm passes the
         * latest wheel value to onTimePicked, and Cancel calls onDismiss.
         */
        @Composable
        fun showTimePicker(
            onTimePicked: (LocalTime) -> Unit,
            onDismiss: () -> Unit,
            onRemove: ((TimerPickerType) -> Unit)?,
            timerPickerType: TimerPickerType,
        ) {
            val colors = LocalAppColors.current
            val typography = LocalAppTypography.current
            // Keyed on timerPickerType, so switching type recomputes the start; with the same
            // type, recompositions keep the first value, so a Reminder picker doesn't follow the
            // clock.
            val initialTime = remember(timerPickerType) {
                when (timerPickerType) {
                    TimerPickerType.Reminder -> LocalTime.now()
                    is WakeUpSleepTimeType -> timerPickerType.wakeUpSleepTime ?: LocalTime.now()
                    TimerPickerType.Sleep -> LocalTime.of(22, 0)
                    TimerPickerType.Custom -> LocalTime.now()
                    TimerPickerType.WakeUp -> LocalTime.of(7, 0)
                }
            }
            // Keyed like initialTime, so a new type resets it; if the wheel is never moved,
            // Confirm returns initialTime unchanged.
            val selectedTime = remember(timerPickerType) {
                mutableStateOf(initialTime)
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    Text(
                        text = timerPickerType.title,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        color = colors.titleText,
                        textAlign = TextAlign.Center,
                        style = typography.titleW500F16,
                    )
                    // Only the WakeUpSleepTimeType case offers Remove, which passes that same type
                    // to onRemove; when onRemove is null, the tap does nothing.
                    if (timerPickerType is WakeUpSleepTimeType) {
                        Text(
                            text = stringResource(R.string.msg_remove),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { onRemove?.invoke(timerPickerType) }
                                .padding(horizontal = 16.dp),
                            color = colors.removeText,
                            style = typography.titleW500F16,
                        )
                    }
                }
                Spacer(modifier = Modifier.size(32.dp))

                // The wheel starts at initialTime and reports each change through the lambda,
                // which overwrites selectedTime.
                TimePickerWrapper(Modifier.fillMaxWidth(), initialTime) { selectedTime.value = it }
                Spacer(modifier = Modifier.size(32.dp))

                // Cancel, Confirm
                Row {
                    Spacer(modifier = Modifier.size(16.dp))
                    // Cancel
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 54.dp)
                            .clip(RoundedCornerShape(100.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.surface),
                        border = BorderStroke(1.dp, colors.outline),
                    ) {
                        Text(text = "Cancel", color = colors.primary)
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // Confirm
                    Button(
                        onClick = { onTimePicked(selectedTime.value) },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 54.dp)
                            .clip(RoundedCornerShape(100.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
                    ) {
                        Text(text = "Confirm", color = colors.surface)
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Spacer(modifier = Modifier.size(32.dp))
            }
        }

        /**
         * Fills a fresh im1 from the mapper: the first image from f(), the icon, each non-null
         * text asset under a fixed key, the video flag, the extras and the given AdChoices
         * placement. Image assets without a Uri get Uri.EMPTY instead of null.
         */
        fun buildNativeAd(
            nativeAdMapper: ot8,
            adChoicePlacement: AdChoicesPlacement
        ): im1 {
            val builder = im1()
            builder.b = ads_mobile_sdk.gm1.NATIVE
            builder.a = 6

            // Only the first list entry is used; a null or empty list leaves f null.
            builder.f = nativeAdMapper.f()?.firstOrNull()?.let {
                ads_mobile_sdk.f91(
                    it.drawable(),
                    it.uri() ?: Uri.EMPTY,
                    it.scale(),
                    it.width(),
                    it.height()
                )
            }

            builder.g = nativeAdMapper.icon?.let {
                ads_mobile_sdk.f91(
                    it.drawable(),
                    it.uri() ?: Uri.EMPTY,
                    it.scale(),
                    it.width(),
                    it.height()
                )
            }

            // Null texts are skipped, so builder.d receives only the present keys; for example, a
            // mapper with no store and no price adds four entries.
            mapOf(
                "headline" to nativeAdMapper.headline,
                "body" to nativeAdMapper.body,
                "advertiser" to nativeAdMapper.advertiser,
                "call_to_action" to nativeAdMapper.callToAction,
                "store" to nativeAdMapper.store,
                "price" to nativeAdMapper.price,
            ).forEach { (type, text) ->
                text?.let { builder.d[type] = it }
            }

            builder.k = nativeAdMapper.a()

            builder.m =
                if (nativeAdMapper.hasVideoContent) ads_mobile_sdk.y23() else null
            builder.r = nativeAdMapper.extras
            builder.s = nativeAdMapper.e()
            builder.t = nativeAdMapper.c()
            builder.u = adChoicePlacement
            return builder
        }

        /**
         * Parses the "name" field and the optional "info" object of [jsonObject].
         *
         * If any exception occurs during parsing, the exception message (or its class name)
         * is recorded for the exception and `null` is returned.
         *
         * @param jsonObject The [JsonObject] to parse.
         * @return The parsed instance, or `null` if parsing fails due to an exception.
         */
        fun parseNamedObject(jsonObject: JsonObject): ads_mobile_sdk.qp2? {
            return try {
                // A missing "name" makes get return null, and a value that is not a string makes
                // asString throw; both end in the catch below.
                val name = jsonObject.get("name").asString
                // "info" is optional: if it is absent, the result is null, but any present value
                // that isn't an object throws and lands in the catch.
                val info = jsonObject.get("info")?.asJsonObject
                ads_mobile_sdk.qp2(info, name)
            } catch (e: Exception) {
                // The exception is passed to errorReportFor in both positions, and the class-name
                // fallback keeps a null message out of details.
                errorReportFor(e, e).details.add(e.message ?: e::class.java.name)
                null
            }
        }

        /**
         * Add a long property to a JsonObject.
         *
         * @param properties The JsonObject to add the property to.
         * @param propertyId The property to add.
         * @param longObject The long value to add.
         */
        fun addLongProperty(
            properties: JsonObject,
            propertyId: ads_mobile_sdk.pr0,
            longObject: ads_mobile_sdk.qw2
        ) {
            // The key is the property's number written as a decimal string, so number 7 becomes
            // key "7"; an existing entry under that key is replaced.
            properties.addProperty(propertyId.number.toString(), asLong(longObject.a))
        }

        /**
         * Blocks the calling thread until block completes and returns its result; the empty
         * context runs the coroutine on an event loop of the blocked thread.
         */
        fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T {
            // Clears a pending interrupt so the blocking call isn't cut short.
            Thread.interrupted()
            return kotlinx.coroutines.runBlocking(EmptyCoroutineContext) {
                block()
            }
        }

        /**
         * Calls UnitySendMessage through reflection with a fixed receiver name plus methodName and
         * message. If the class lookup fails, unityPlayer stays uninitialized, so the next call
         * tries the lookup again; the method itself is looked up on every call.
         */
        fun sendUnityMessage(
            methodName: String,
            message: String
        ) {
            try {
                if (!this::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                unityPlayer
                    .getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                    .invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
            } catch (e: Exception) {
                // Unity isn't available; the message is dropped.
            }
        }

        /**
         * Feeds one pointer change into the x and y trackers. A down event clears both sample
         * buffers first. Every change that isn't an up adds its history and then its current
         * position. An up arriving more than 40 ms after the previous event clears the buffers
         * again. Whatever happens, lastMoveTime ends as this change's uptime.
         */
        fun updatePoints(tracker: PointerVelocityTracker, change: tp5) {
            val yTracker = tracker.yTracker
            val xTracker = tracker.xTracker
            val isDown = isPointerDown(change)
            val uptime = change.uptime

            if (isDown) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }

            if (!isPointerUp(change)) {
                // A null history counts as no extra points, so only the current position is added.
                val history = change.history ?: emptyList()
                val count = history.size
                for (i in 0 until count) {
                    val point = history[i]
                    val time = point.uptime
                    val offset = offsetMinus(point.position, 0L)
                    // The packed Long holds x's float bits in the high 32 bits and y's in the low
                    // 32 bits, so the shift and the mask recover the two floats.
                    xTracker.addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
                    yTracker.addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
                }

                val offset = offsetMinus(change.currentPosition, 0L)
                xTracker.addDataPoint(uptime, Float.fromBits((offset shr 32).toInt()))
                yTracker.addDataPoint(uptime, Float.fromBits((offset and 0xffffffffL).toInt()))
            }

            // An up that follows a pause of over 40 ms clears all samples, so no earlier motion
            // stays in either tracker.
            if (isPointerUp(change) && uptime - tracker.lastMoveTime > 40L) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }
            tracker.lastMoveTime = uptime
        }

        /**
         * For example, value 5 and message "Bad" give "Bad value: 5".
         */
        fun messageWithValue(value: Any, message: String): String {
            return "$message value: $value"
        }

        /**
         * Copies buffered channel data to the stream until the channel reports closed or limit
         * bytes have been copied, and returns
         * the number of bytes taken from the buffer. A negative limit throws
         * IllegalArgumentException.
         */
        suspend fun copyLimitedTo(channel: SyncWorker, stream: OutputStream, limit: Long): Long {
            require(limit >= 0L) { "Limit shouldn't be negative: $limit" }

            var totalBytesRead: Long = 0
            while (totalBytesRead < limit) {
                if (channel.isClosed()) {
                    return totalBytesRead
                }

                if (channel.buffer().exhausted()) {
                    // Suspends for at least one byte; if the buffer is still empty afterwards,
                    // bytesToWrite is 0 and the next pass checks isClosed again.
                    channel.awaitData(1)
                }
                // Counted before draining, because the skips below shrink the buffer.
                val bytesToWrite = minOf(channel.buffer().size, limit - totalBytesRead)
                totalBytesRead += bytesToWrite

                // Writes the buffered bytes, up to the limit, to the stream.
                val buffer = channel.buffer()
                var remaining = bytesToWrite
                checkByteCount(buffer.size, remaining)
                while (remaining > 0L) {
                    if (buffer.exhausted()) {
                        throw IllegalArgumentException("Buffer is empty")
                    }
                    val head = buffer.head!!
                    // Writes straight from the head segment's array between pos and limit, so one
                    // inner pass copies at most one segment. For example, with 10 bytes left and a
                    // head holding 4, it writes 4, skips them and repeats for the next 6.
                    val blockToCopy = head.data
                    val start = head.pos
                    val bytesToCopy = minOf(remaining, (head.limit - start).toLong()).toInt()
                    stream.write(blockToCopy, start, bytesToCopy)
                    remaining -= bytesToCopy
                    if (bytesToCopy != 0) {
                        if (bytesToCopy < 0) {
                            throw IllegalStateException("Returned negative read bytes count")
                        }
                        if (bytesToCopy > head.size()) {
                            throw IllegalStateException("Returned too many bytes")
                        }
                        // skip drops the bytes just written, so the next pass reads unwritten data
                        // from head.
                        buffer.skip(bytesToCopy.toLong())
                    }
                }
            }
            // Reached once limit bytes are counted; limit 0 returns 0 at once without touching the
            // channel.
            return totalBytesRead
        }

        /**
         * Fits a polynomial of degree at most 2 to the first count points by least squares, and
         * writes the coefficients into coefficients starting with the constant term. It builds
         * power rows, orthonormalises them with Gram-Schmidt into Q with an upper-triangular R,
         * then solves R·c = Qᵀy by back-substitution. xValues and yValues need at least count
         * entries, and coefficients needs degree+1.
         */
        fun leastSquaresFit(
            xValues: FloatArray,
            yValues: FloatArray,
            count: Int,
            coefficients: FloatArray
        ) {
            if (count == 0) {
                throwIllegalArgument("At least one point must be provided")
            }
            // Fewer points lower the degree: count 5 gives 2, count 2 gives a line, and count 1
            // gives a constant.
            val degree = if (2 < count) 2 else count - 1
            // Row j holds x to the power j for each point, so row 0 is all ones.
            val vandermonde = Array(degree + 1) { FloatArray(count) }
            for (i in 0 until count) {
                vandermonde[0][i] = 1f
                for (j in 1..degree) {
                    vandermonde[j][i] = vandermonde[j - 1][i] * xValues[i]
                }
            }
            val gramSchmidt = Array(degree + 1) { FloatArray(count) }
            val r = Array(degree + 1) { FloatArray(degree + 1) }
            for (col in 0..degree) {
                val qCol = gramSchmidt[col]
                // Starts from the raw power row, then removes its projection on each earlier
                // orthonormal row.
                vandermonde[col].copyInto(qCol, endIndex = count)
                for (prev in 0 until col) {
                    val dataPrev = gramSchmidt[prev]
                    val dot = dotProduct(qCol, dataPrev)
                    for (k in 0 until count) {
                        qCol[k] -= dataPrev[k] * dot
                    }
                }
                val norm =
                    kotlin.math.sqrt(dotProduct(qCol, qCol).toDouble()).toFloat()
                // A near-zero norm, as when repeated x values make a row dependent, is floored at
                // 1e-6 so the scale factor stays finite.
                val clampedNorm = if (norm < 1e-6f) 1e-6f else norm
                val scaleFactor = 1f / clampedNorm
                for (k in 0 until count) {
                    qCol[k] *= scaleFactor
                }
                val rRow = r[col]
                for (j in 0..degree) {
                    // Entries left of the diagonal are zero, which makes R upper triangular for
                    // the back-substitution below.
                    rRow[j] =
                        if (j < col) 0f else dotProduct(qCol, vandermonde[j])
                }
            }
            // Runs from the highest degree down, because each coefficient subtracts the already
            // solved higher ones.
            for (i in degree downTo 0) {
                var dotProduct: Float = dotProduct(gramSchmidt[i], yValues)
                val rRow = r[i]
                if (i + 1 <= degree) {
                    for (j in degree downTo i + 1) {
                        dotProduct -= rRow[j] * coefficients[j]
                    }
                }
                coefficients[i] = dotProduct / rRow[i]
            }
        }

        /**
         * Sums over a's length, so b must be at least that long; an empty a gives 0.
         */
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var sum = 0.0f
            for (i in a.indices) {
                sum += a[i] * b[i]
            }
            return sum
        }

        /**
         * For example, 125.7 gives 2 minutes and 5 seconds, so "2:05"; fractions are truncated
         * toward zero, and the digits follow the default locale.
         */
        fun formatMinutesSeconds(totalSeconds: Float): String {
            val minutes = (totalSeconds / 60f).toInt()
            val remainingSeconds = (totalSeconds % 60f).toInt()
            return String.format(
                "%d:%02d",
                minutes, remainingSeconds
            )
        }

        /**
         * The closed marker throws IllegalStateException; null or any other non-segment value
         * fails the cast instead.
         */
        fun castSegment(value: Any?): ChannelSegment {
            if (isClosedMarker(value)) error("Does not contain segment")
            return value as ChannelSegment
        }

        /**
         * Returns true at the first LinkItem annotation that rangesOverlap reports as overlapping
         * the span from 0 to the text length; null annotations, or none that match, give false.
         */
        fun containsMatch(annotatedText: AnnotatedText): Boolean {
            val length = annotatedText.text.length
            val ranges = annotatedText.annotations
            if (ranges != null) {
                for (i in 0 until ranges.size) {
                    val range = ranges[i]
                    if (range.item is LinkItem && rangesOverlap(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Compares by identity, so only the CLOSED_SEGMENT_MARKER instance itself matches, never
         * an equal copy.
         */
        fun isClosedMarker(it: Any?) = it === CLOSED_SEGMENT_MARKER
    }

    abstract fun getResult(): Any?

    abstract fun withEntry(key: String, block: (Any?) -> Any?): AppUtils
}
