/*
 * Runs one of twenty-four short actions, picked by caseIndex, against the captured target, and
 * each branch casts target to the type it expects. invoke builds a fresh instance through create,
 * carrying the same target and caseIndex, and calls invokeSuspend on it at once with Unit. The
 * chosen body therefore runs synchronously and returns Unit, a computed value or a wrapped result.
 * Branches share no state with each other. Some guard their own targets with a lock, a
 * compare-and-set or a null check, so that running them again stays harmless.
 */
package unnamed

import android.content.IntentFilter
import android.util.Base64
import com.moloco.sdk.internal.MolocoLogger
import com.solrilin.fitbitandroid.MyApplication
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentIntroHelpUsBinding
import com.solrilin.fitbitandroid.databinding.FragmentOnboardHelpUsBinding
import com.solrilin.fitbitandroid.management.UserRetentionD1Event
import com.solrilin.fitbitandroid.management.UserRetentionD3Event
import com.solrilin.fitbitandroid.management.UserRetentionD7Event
import com.solrilin.fitbitandroid.management.UserRetentionEvent
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import okio.blackholeSink
import okio.buffer
import org.json.JSONObject

/**
 * Suspend lambda whose body is chosen by [caseIndex]; [target] is the captured receiver.
 */
class CoroutineTask2(
    val target: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The result argument is never read. A target of the wrong type for the chosen branch fails
     * its cast with ClassCastException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val dialog = target as ShowableDialog
                dialog.show()
                return Unit
            }
            1 -> {
                val controller = target as ScreenController
                (controller.uiState.visibleState as MutableValueState).setValue(java.lang.Boolean.FALSE)
                return Unit
            }
            2 -> {
                val callable = target as Callable<*>
                // Returns whatever the callable yields and lets its exceptions propagate to the
                // caller.
                return callable.call()
            }
            3 -> {
                val fragment = target as DashBoardFragment
                val viewModel = fragment.viewModelDelegate.value as DashBoardViewModel
                // Before data has loaded, the loading flag is only cleared; once loaded, a refresh
                // is requested instead.
                if (!viewModel.isDataLoaded) {
                    viewModel.loadingState.update(false)
                } else {
                    viewModel.refresh()
                }
                return Unit
            }
            4 -> {
                val task = target as StartableTask
                task.start()
                return Unit
            }
            5 -> {
                val cache = target as JournalDiskCache
                // Holding the cache's monitor keeps trimming and journal rewriting from
                // overlapping other code synchronized on the cache. An uninitialized or closed
                // cache is left untouched.
                synchronized(cache) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        // A failed trim is recorded in a flag rather than thrown, and the journal
                        // step below still runs.
                        cache.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rewritten only once operationsSinceRewrite reaches 2000,
                        // so a count of 1999 skips this step and 2000 triggers it.
                        if (cache.operationsSinceRewrite >= 2000) {
                            cache.writeJournal()
                        }
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true
                        // After a failed rewrite, the writer is replaced by a buffered blackhole
                        // sink, so later journal writes are discarded instead of failing.
                        cache.journalWriter = blackholeSink().buffer()
                    }
                }
                return Unit
            }
            6 -> {
                val repository = target as NotificationRepository
                val intervalState = repository.intervalState
                // Retries until the interval settings are swapped in without a concurrent change.
                while (true) {
                    val current = intervalState.value
                    val alarmRepository = repository.alarmSource as AlarmRepository
                    // Settings are re-read from preferences on each pass. LocalTime.of throws
                    // DateTimeException when an hour is outside 0–23 or a minute is outside 0–59.
                    val startTime = LocalTime.of(
                        (alarmRepository.appPreference as AppPreference).intervalStartHour,
                        (alarmRepository.appPreference as AppPreference).intervalStartMinute
                    )
                    val endTime = LocalTime.of(
                        (alarmRepository.appPreference as AppPreference).intervalEndHour,
                        (alarmRepository.appPreference as AppPreference).intervalEndMinute
                    )
                    val intervalMinutes = (alarmRepository.appPreference as AppPreference).intervalMinutes
                    // compareAndSet succeeds only if no other writer replaced the value since it
                    // was read; otherwise the loop rebuilds the state and tries again.
                    if (intervalState.compareAndSet(current, IntervalState(startTime, endTime, intervalMinutes))) {
                        return Unit
                    }
                }
            }
            7 -> {
                val binding = target as FragmentIntroHelpUsBinding
                // Visibility 0 is View.VISIBLE, so the close image is shown.
                binding.imgClose.setVisibility(0)
                return Unit
            }
            8 -> {
                val repository = target as ProfileRepository
                val lastTime = repository.preference.lastTimeRetentionLogged
                val today = LocalDate.now()
                // The start-of-day millis, in the system zone, are recomputed only when the date
                // changes, so repeated calls on the same day reuse the cached value.
                if (today != DayStartCache.cachedDate) {
                    DayStartCache.startOfDayMillis =
                        LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    DayStartCache.cachedDate = today
                }
                // Retention is logged at most once per calendar day.
                val dayEnd = DayStartCache.startOfDayMillis + 86400000L
                // With startOfDay at 1,000,000, a lastTime of 1,000,500 falls inside the window
                // and returns early. A lastTime of 999,000 or of 87,400,000 falls outside it and
                // goes on to log.
                if (DayStartCache.startOfDayMillis <= lastTime && lastTime < dayEnd) {
                    return Unit
                }
                val current = System.currentTimeMillis()
                // The timestamp is saved before the events fire, so a second call later on the
                // same day stops at the window check.
                repository.preference.lastTimeRetentionLogged = current
                val firstTime = repository.preference.firstOpenTime
                // Days are counted between calendar dates in the system zone, not in 24-hour
                // spans: a first open at 23:00 and a current time of 01:00 two days later give 2.
                // A current time earlier than firstOpenTime yields 0.
                val dayDiff = if (current >= firstTime) {
                    val firstDate = Instant.ofEpochMilli(firstTime).atZone(ZoneId.systemDefault()).toLocalDate()
                    val currentDate = Instant.ofEpochMilli(current).atZone(ZoneId.systemDefault()).toLocalDate()
                    ChronoUnit.DAYS.between(firstDate, currentDate).toInt()
                } else {
                    0
                }
                AnalyticsKt2.logEvent(UserRetentionEvent(dayDiff))
                // Besides the general event, dayDiff values of 2, 4 and 8 each add one specific
                // event; any other value logs only the general one.
                when (dayDiff) {
                    2 -> AnalyticsKt2.logEvent(UserRetentionD1Event())
                    4 -> AnalyticsKt2.logEvent(UserRetentionD3Event())
                    8 -> AnalyticsKt2.logEvent(UserRetentionD7Event())
                }
                return Unit
            }
            9 -> {
                val application = target as MyApplication
                val intentFilter = IntentFilter("com.freshchat.consumer.sdk.FreshchatEvents")
                // Registers the application's receiver with the local broadcast manager for this
                // single action.
                LocalBroadcastManager.getInstance(application.applicationContext)
                    .registerReceiver(application.receiver, intentFilter)
                return Unit
            }
            10 -> {
                val binding = target as FragmentOnboardHelpUsBinding
                binding.imgClose.setVisibility(0)
                return Unit
            }
            11 -> {
                val updater = target as StateUpdater
                updater.update(ActionLambda(1, 17))
                return Unit
            }
            12 -> {
                val processor = target as com.moloco.sdk.acm.eventprocessing.g
                (processor.a as com.facebook.internal.i0).a()
                return Unit
            }
            13 -> {
                val observer = target as com.moloco.sdk.acm.services.a
                observer.a.a()
                return Unit
            }
            14 -> {
                val lifecycleObserver = target as com.facebook.login.k
                // The compareAndSet from false to true lets only the first call log and register
                // the observer; later calls find the flag already set and do nothing.
                if ((lifecycleObserver.c as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.b.b(
                        "ApplicationLifecycleObserver",
                        "Start observing application lifecycle events"
                    )
                    (lifecycleObserver.a as ObserverRegistry)
                        .addObserver(lifecycleObserver.b_3 as com.moloco.sdk.acm.services.a)
                }
                return Unit
            }
            15 -> {
                val str = target as String
                // Reads the expiry claim from the token's payload segment.
                return try {
                    // Takes the text after the first colon as a dot-separated token; for "x:h.p.s"
                    // the segment p is decoded with default Base64 flags and parsed as JSON.
                    val header = str.split(':')[1]
                    val payload = Base64.decode(header.split(".")[1], 0).decodeToString()
                    val exp = JSONObject(payload).getLong("exp")
                    com.moloco.sdk.internal.y(com.moloco.sdk.internal.bidtoken.a(exp))
                } catch (e: Exception) {
                    // Any failure, such as a missing colon or dot, bad Base64, invalid JSON or an
                    // absent exp, is returned as a failure value carrying the message and -1
                    // rather than thrown.
                    com.moloco.sdk.internal.x(com.moloco.sdk.internal.m(e.toString(), -1))
                }
            }
            16 -> {
                val crashHandler = target as com.moloco.sdk.internal.error.crash.b
                val previousHandler = crashHandler.b
                // Runs only while no previous handler is stored: the current default handler is
                // saved in b, then replaced by a handler built around crashHandler.
                if (previousHandler == null) {
                    crashHandler.b = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a(crashHandler))
                }
                return Unit
            }
            17 -> {
                val service = target as com.moloco.sdk.internal.ilrd.n
                val values = (service.d as StateValueHolder).value
                // Each provider is handled by its state: o logs a warning and is skipped, q
                // attempts a subscription, p is passed over, and any other state throws
                // NoWhenBranchMatchedException.
                for (provider in values as List<com.moloco.sdk.internal.ilrd.m>) {
                    val state = provider.state.value
                    if (state is com.moloco.sdk.internal.ilrd.o) {
                        MolocoLogger.warn("IlrdService", "Failed to subscribe to ${provider.a()} ILRD: ${state.a}")
                        continue
                    }
                    if (state is com.moloco.sdk.internal.ilrd.q) {
                        val subscription = provider.b()
                        val exception = subscription.exceptionOrNull()
                        if (exception != null) {
                            MolocoLogger.warn("IlrdService", "Failed to subscribe to ${provider.a()} ILRD: $exception")
                        }
                        // A failed subscription is logged above and then skipped. Only a
                        // successful one is added to e and has its flow from c launched in scope
                        // a, wrapped with ContinuationTask case 20.
                        if (subscription.isFailure) {
                            continue
                        }
                        (service.e as MutableSet<Any?>).add(provider)
                        AnalyticsKt2.launchIn(
                            OnEachFlow(provider.c(), ContinuationTask(service, null, 20), 1),
                            service.a as SdkCoroutineScope
                        )
                        continue
                    }
                    if (state !is com.moloco.sdk.internal.ilrd.p) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            18 -> {
                val initCache = target as com.moloco.sdk.internal.services.init.g
                // Clears all entries in the preferences held by a and writes them with a
                // synchronous commit before returning.
                initCache.a.edit().clear().commit()
                return Unit
            }
            19 -> {
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0
                val creativeType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0.a(ad.c.a)
                // The resolved type is both stored on the ad in g and returned as this branch's
                // result.
                ad.g = creativeType
                MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $creativeType")
                return creativeType
            }
            20 -> {
                return Unit
            }
            21 -> {
                val companion = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g
                val terminateListener = companion.j
                val terminateReasons = terminateListener.d as ArrayList<*>?
                if (terminateReasons != null) {
                    // Pending terminate reasons are sent once and the list is then set to null, so
                    // running this branch again does not resend them; the companion is signalled
                    // either way.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.g(
                        terminateListener.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1,
                        terminateReasons,
                        null,
                        14
                    )
                    terminateListener.d = null
                }
                companion.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a)
                return Unit
            }
            22 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b
                val tracker = renderer.e
                val terminationEvents = tracker.c as List<*>?
                if (terminationEvents != null) {
                    // Termination events are sent once and then cleared to null before the
                    // display-started action is launched in scope c.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.g(
                        tracker.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1,
                        terminationEvents,
                        null,
                        14
                    )
                    tracker.c = null
                }
                val displayStarted = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a.DisplayStarted
                LaunchHelper.launch(renderer.c, null, null, com.moloco.sdk.acm.a(renderer, displayStarted, null, 29), 3)
                return Unit
            }
            else -> {
                // Any caseIndex outside 0–22 lands here and passes value c to the target's a.
                val secondaryClick = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f
                secondaryClick.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b.c)
                return Unit
            }
        }
    }

    /**
     * The incoming value is ignored: the copy keeps this instance's target and caseIndex and takes
     * only the new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CoroutineTask2(target, completion as Continuation<Any?>, caseIndex)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation. The fresh copy runs immediately with Unit, so no state
        // carries over from this instance.
        return (create(p1, p2 as Continuation<*>) as CoroutineTask2).invokeSuspend(Unit)
    }
}
