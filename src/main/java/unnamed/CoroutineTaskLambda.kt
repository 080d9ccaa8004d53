/*
 * Runs one of seven unrelated suspend tasks chosen by caseId: starting two child coroutines,
 * switching a selectable interval, loading styled fonts from assets, parsing a 12-hour time,
 * caching an encoded init response with metrics, passing a string as bytes to an event handler, or
 * setting up a video player. Each case casts receiver and arg1 to arg3 to its own types without
 * checks, so callers must pass them in that case's order. Only case 0 uses scope.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.Base64
import com.moloco.sdk.acm.f
import com.moloco.sdk.acm.recorder.c
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.j2
import java.time.LocalTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Shared coroutine body; caseId selects which block runs.
class CoroutineTaskLambda(
    private val caseId: Int,
    private val receiver: Any?,
    private val arg1: Any?,
    private val arg2: Any,
    private val arg3: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val registry = arg1 as ServiceRegistry
                val stateStore = arg2 as StateStore
                val eventSource = arg3 as EventSource
                // UNDISPATCHED runs each child at once in the caller's thread until its first
                // suspension. So InitLauncher begins before SuspendedLambdaTask is launched, and
                // both remain children of scope.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    InitLauncher(registry, stateStore, null, 0).invoke(this)
                }
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    SuspendedLambdaTask(registry, eventSource, null, 18).invoke(this)
                }
            }
            1 -> {
                val searchLauncher = receiver as ValueSource
                val trackedValue = arg1 as ProducerState
                val argScope = arg2 as CoroutineScope
                val intervalOverride = arg3 as FloatState<*>

                val selectableIntervals = IntervalConfig.intervals
                var jobIndex = selectableIntervals
                    .indexOfFirst {
                        // The wanted kind is INTERVAL only when the override value is exactly
                        // "interval", otherwise DEFAULT. A non-String value throws here.
                        it == if (intervalOverride.value as String == "interval") IntervalKind.INTERVAL else IntervalKind.DEFAULT
                    }
                // A result of -1 means no configured interval has that kind, and the case ends
                // with no change. An index equal to the current one is skipped the same way.
                if (jobIndex != -1) {
                    if (searchLauncher.currentIndex() != jobIndex) {
                        selectableIntervals.getOrNull(jobIndex).let { intervalConfig ->
                            val shouldUpdate =
                                (trackedValue.value as Boolean) || (intervalConfig == null || !intervalConfig.isLocked)
                            if (shouldUpdate) {
                                // The update is launched in argScope rather than scope, so its
                                // lifetime follows argScope and not this invocation.
                                argScope.launch {
                                    IntervalUpdater(searchLauncher, jobIndex, null, 0).invoke(this)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val context = arg1 as Context
                val registry = receiver as FontRegistry
                val assetPath = arg2 as String
                val fileExtension = arg3 as String

                registry.fonts.values.forEach { fontInfo ->
                    val fontPath = StringUtils.join(ToStringHelper.builderOf(assetPath), fontInfo.fileName, fileExtension)
                    val typeface: Typeface = try {
                        Typeface.createFromAsset(context.assets, fontPath)
                    } catch (e: Exception) {
                        // A font whose asset cannot be loaded is skipped and keeps its previous
                        // typeface. The remaining fonts still load.
                        return@forEach
                    }
                    try {
                        val isItalic = fontInfo.style.contains("Italic")
                        val isBold = fontInfo.style.contains("Bold")
                        // The numbers are Android's Typeface style constants: 0 NORMAL, 1 BOLD, 2
                        // ITALIC, 3 BOLD_ITALIC. For example, a style of "BoldItalic" contains
                        // both words and maps to 3.
                        val style = if (isItalic && isBold) {
                            3
                        } else if (isItalic) {
                            2
                        } else if (isBold) {
                            1
                        } else {
                            0
                        }
                        // Typeface.create is called only when the loaded face's style differs, so
                        // a face already in the right style is stored as it is. Failures here are
                        // ignored silently.
                        fontInfo.typeface = if (typeface.style == style) typeface else Typeface.create(typeface, style)
                    } catch (e: Exception) {
                    }
                }
            }
            3 -> {
                val hourSource = receiver as PairSource
                val minuteSource = arg1 as PairSource
                val periodSource = arg2 as PairSource
                val callback = arg3

                val hour = hourSource.text()
                val minute = minuteSource.text()
                val period = periodSource.text()

                // A non-numeric hour or minute ends the case without calling the callback.
                val hourValue = hour.toIntOrNull() ?: return
                val minuteValue = minute.toIntOrNull() ?: return

                // Normalize 12-hour format
                val normalizedHour = when {
                    // Example: 7 PM becomes 19, 12 PM stays 12, and 12 AM becomes 0. The period
                    // check ignores case, and any other period text leaves the hour unchanged.
                    period.uppercase(Locale.ROOT) == "PM" && hourValue != 12 -> hourValue + 12
                    period.uppercase(Locale.ROOT) == "AM" && hourValue == 12 -> 0
                    else -> hourValue
                }

                // Out-of-range values, such as 13 PM giving 25 or a minute of 75, make
                // LocalTime.of throw DateTimeException, which is not caught here.
                val localTime = LocalTime.of(normalizedHour, minuteValue)

                (callback as (LocalTime) -> Unit).invoke(localTime)
            }
            4 -> {
                val cacheKey = arg1 as com.moloco.sdk.internal.services.init.a
                val response = arg2 as j2
                val prefs = arg3 as com.moloco.sdk.internal.services.init.g
                val recorder = receiver as c
                // The trace is obtained before the try so that the catch branch can tag and record
                // it too.
                val trace = recorder.c("SDKInitCacheWrite")
                try {
                    MolocoLogger.info("InitCacheImpl", "Updating cache for cacheKey: ${cacheKey.a()}")
                    val encodedResponse = Base64.encodeToString(response.toByteArray(), Base64.DEFAULT)
                    // An empty response encodes to an empty string, so it is also treated as an
                    // encoding failure.
                    val encodingFailed = encodedResponse.isNullOrEmpty()

                    if (encodingFailed) {
                        MolocoLogger.warn("InitCacheImpl", "Failed to encode SDKInitResponse for cacheKey: ${cacheKey.a()}")
                    }

                    // commit() writes synchronously and returns false if the write fails. It is
                    // skipped after an encoding failure, so the reason stays encoding_failure.
                    val saveSuccess = if (encodingFailed) false else prefs.a.edit().putString(cacheKey.a(), encodedResponse).commit()

                    if (saveSuccess) {
                        MolocoLogger.info("InitCacheImpl", "Successfully updated cache for cacheKey: ${cacheKey.a()}")
                        trace.a("Result", "success")
                        // Every outcome, the exception path included, passes the tagged trace to
                        // recorder.b and then a fresh f record with the same tags to recorder.a.
                        recorder.b(trace)

                        val updatedTrace = f("SDKInitCacheWrite")
                        updatedTrace.a("Result", "success")
                        recorder.a(updatedTrace)
                    } else {
                        val reason = if (encodingFailed) "encoding_failure" else "commit_failure"
                        MolocoLogger.warn("InitCacheImpl", "Failed to update cache for cacheKey: ${cacheKey.a()} with error: $reason")
                        trace.a("Result", "failure")
                        trace.a("Reason", reason)
                        recorder.b(trace)

                        val updatedTrace = f("SDKInitCacheWrite")
                        updatedTrace.a("Result", "failure")
                        updatedTrace.a("Reason", reason)
                        recorder.a(updatedTrace)
                    }
                } catch (exception: Exception) {
                    MolocoLogger.warn("InitCacheImpl", "Failed to update cache for cacheKey: ${cacheKey.a()} with exception", exception)
                    trace.a("Result", "failure")
                    trace.a("Reason", exception.javaClass.simpleName)
                    recorder.b(trace)

                    val updatedTrace = f("SDKInitCacheWrite")
                    updatedTrace.a("Result", "failure")
                    updatedTrace.a("Reason", exception.javaClass.simpleName)
                    recorder.a(updatedTrace)
                }
                Unit
            }
            5 -> {
                val input = receiver as String
                val handler = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e
                val callback = arg2 as String
                val strategy = arg3 as TemplateEventStrategy
                // The input string reaches the handler as UTF-8 bytes, along with the callback
                // name and strategy. The last argument is always null.
                val byteArray = input.toByteArray(Charsets.UTF_8)
                handler.a.a(callback, byteArray, strategy, null)
                Unit
            }
            else -> {
                val videoPlayer = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i
                val videoUri = arg1 as String
                val seekMillisFlow = arg2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w<*>
                val isPlayingFlow = arg3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.w<*>
                videoPlayer.a(videoUri)
                // The stored position may be any Number and is converted to Long before seeking.
                // Play or pause then follows the stored Boolean, after the URI has been passed to
                // a.
                videoPlayer.seekTo((seekMillisFlow.a as Number).toLong())
                if (isPlayingFlow.a as Boolean) videoPlayer.play() else videoPlayer.pause()
                Unit
            }
        }
    }
}
