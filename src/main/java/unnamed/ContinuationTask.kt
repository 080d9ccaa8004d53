/*
 * Runs one of many unrelated coroutine bodies, chosen by an integer state fixed at construction.
 * The app-side bodies load an event-tracking configuration from assets, start an SDK, react to
 * billing connection results and log analytics events. The ad-side bodies decode bid responses,
 * cancel jobs, report storage use and adjust web views. The coroutine machinery calls invoke,
 * which uses create to build a fresh copy carrying the new completion and, for some states, the
 * incoming value, and then runs invokeSuspend on that copy. The fields argument and captured hold
 * each state's two inputs, and their types depend on the state, so a mismatched pair fails at the
 * casts.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Base64
import co.solvaza.library.metadata.VulcanException
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.InitPlatform
import co.solvaza.library.objects.LoadDataResult
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.BaseApplication
import com.google.android.gms.auth.GoogleAuthUtil
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.full.companionObjectInstance

// Bodies of several suspend lambdas; [state] selects which one runs.
@Suppress("UNCHECKED_CAST")
class ContinuationTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * The selector is set by every constructor and carried over by create. create maps any value
     * it does not list to 29, which reaches the default branch of invokeSuspend.
     */
    private val state: Int
    /**
     * It is a var because create assigns the incoming value to it after construction for the
     * states listed in its first branch and for state 16.
     */
    private var argument: Any?
    private val captured: Any?

    constructor(condition: ConditionHolder, action: Function0<*>, completion: ContinuationHandle?) : super(2, completion) {
        // Pairs a condition with an action. State 5 runs the action only while the condition
        // reports it is satisfied.
        state = 5
        argument = condition
        captured = action
    }

    /**
     * Leaves argument null, so states that read it depend on create supplying the value later.
     */
    constructor(captured: Any?, completion: ContinuationHandle?, state: Int) : super(2, completion) {
        this.state = state
        this.argument = null
        this.captured = captured
    }

    /**
     * General form for states whose argument is known when the task is built and which ignore the
     * value passed to invoke.
     */
    constructor(argument: Any?, captured: Any?, completion: ContinuationHandle?, state: Int) : super(2, completion) {
        this.state = state
        this.argument = argument
        this.captured = captured
    }

    /**
     * Wraps a two-argument block that state 16 starts and then waits on.
     */
    constructor(block: Function2<Any?, Any?, Any?>, completion: ContinuationHandle?) : super(2, completion) {
        state = 16
        argument = null
        captured = block
    }

    /**
     * For states 1, 7, 8, 13, 14, 15, 20, 23, 26 and 27, and for 16, the incoming value becomes
     * the copy's argument. For example, a state 7 copy receives the TaskScope this way.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return when (state) {
            1, 7, 8, 13, 14, 15, 20, 23, 26, 27 -> ContinuationTask(captured, completion, state).also { it.argument = value }
            5 -> ContinuationTask(argument as ConditionHolder, captured as Function0<*>, completion)
            16 -> ContinuationTask(captured as Function2<Any?, Any?, Any?>, completion).also { it.argument = value }
            // These states copy their own argument and captured and drop the incoming value.
            0, 2, 3, 4, 6, 9, 10, 11, 12, 17, 18, 19, 21, 22, 24, 25, 28 -> ContinuationTask(argument, captured, completion, state)
            else -> ContinuationTask(argument, captured, completion, 29)
        }
    }

    /**
     * A new task is built on every call, so the receiving instance is never run itself and can be
     * invoked any number of times.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as ContinuationHandle) as ContinuationTask
        if (state == 15) {
            task.invokeSuspend(Unit)
            throw NullPointerException()
        }
        return task.invokeSuspend(Unit)
    }

    /**
     * The result parameter is not read. Each branch works only from argument and captured.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (state) {
            // The argument callback fires only at exactly 100, so a progress of 99 or 101 does
            // nothing.
            0 -> {
                val progress = captured as ProgressState
                if (progress.currentProgress() == 100) {
                    (argument as () -> Unit).invoke()
                }
                return Unit
            }
            // The prefix makes loadUrl evaluate the captured script in the current page instead of
            // navigating away.
            28 -> { ((argument as com.facebook.f0).b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e).loadUrl("javascript:" + (captured as String)); return Unit }
            // Cancels every job in the argument list with no cause, logs the close, and then
            // schedules a runnable built from the renderer.
            24 -> {
                val renderer = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k
                (argument as List<*>).forEach { (it as JobHandle).cancel(null) }
                MolocoLogger.info("TemplateFullscreenAd", "Calling close()")
                val activityRef: WeakReference<*> = FullscreenWebviewActivity.G
                com.moloco.sdk.internal.publisher.e0.j()
                // A Handler on the main looper runs the runnable on the UI thread after one
                // second, whichever thread reaches this line.
                Handler(Looper.getMainLooper()).postDelayed(com.appsflyer.a(renderer, 8), 1000L)
                return Unit
            }
            // Loads the tracking setup named in the manifest metadata and initializes the matching
            // platform through reflection.
            1 -> {
                val baseApp = captured as BaseApplication
                val startCount = AppCounters.startCount
                // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData would not be
                // filled in.
                val ai = baseApp.packageManager.getApplicationInfo(baseApp.packageName, 128)
                // getString returns null when the metadata has no such key, which sends control to
                // the else branch.
                val trackingFile = ai.metaData.getString("EVENT_TRACKING_DATA")
                if (trackingFile != null) {
                    val stream = baseApp.assets.open(trackingFile)
                    val previousConfig = TrackingLoader.config
                    try {
                        // The parsed config is stored in shared state, so it stays set even if a
                        // later step in the try throws.
                        TrackingLoader.config = JsonStreams.decodeFromStream(JsonCodec.Default, TrackingConfig.serializer(), stream) as TrackingConfig
                        val data = TrackingLoader.config
                        // Only a platform reported as available is used. Its companion object
                        // receives a reflective "init" call with the app, the key and the options.
                        if (data != null && TrackingLoader.isAvailable(data.platform)) {
                            val kClass = TrackingLoader.findClass(data.platform)
                            if (kClass != null) {
                                val instance = kClass.companionObjectInstance
                                if (instance != null) {
                                    TrackingLoader.callMethod(instance::class, "init", instance, baseApp, data.key, data.options)
                                    TrackingLoader.activePlatform = TrackingLoader.platformOf(kClass)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Other failures are swallowed so startup continues without tracking,
                        // while cancellation is rethrown so the coroutine still cancels.
                        if (e is CancellationException) throw e
                    } finally {
                        // Runs on success and on failure alike, so code waiting for initialization
                        // is always notified and the asset stream is always closed.
                        TrackingLoader.initialized = true
                        TrackingLoader.notifyInitialized()
                        stream.close()
                    }
                } else {
                    // With no metadata entry, an InitPlatform event is tracked if a tracker
                    // instance exists, and then startup fails with VulcanException.
                    EventTracker.instance?.track(InitPlatform())
                    throw VulcanException("Missing EVENT_TRACKING_DATA")
                }
                return Unit
            }
            3 -> return Unit
            // Starts the SDK with the captured string. Any exception is printed and does not reach
            // the caller.
            2 -> {
                val baseApp = argument as BaseApplication
                try {
                    SdkStarter.instance.start(baseApp, captured as String)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            // The action runs at most once per invocation, and only if the condition holds at that
            // moment.
            5 -> { if ((argument as ConditionHolder).isSatisfied()) { (captured as () -> Unit).invoke() }; return Unit }
            // A null result passes both inequality checks, so it takes the first branch just like
            // a connected result. Only STOP or CONNECT_FAIL lead to the reconnect.
            6 -> {
                val baseApp = captured as BaseApplication
                val result = argument as LoadDataResult?
                if (result?.getConnect() != BillingStatus.STOP && result?.getConnect() != BillingStatus.CONNECT_FAIL) {
                    baseApp.c().m()
                } else {
                    baseApp.c().v()
                    // Reconnects using the fixed Base64 key string. The counter below grows by one
                    // on each such retry.
                    BillingStarter.connect(baseApp.c(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApM0vz52oBEx/VfGLCTIZ+mjLnwsbMmOKwNsQ7Hf2amGf7nYWZ2sjoHOI74bdyPiO4HTNAeMmK9VnGeDXl33uT8kbE1pIJ1WSGbAJXwiIXXtxyW2QO1yR5ILD1Qm96bDwNcWKErESwrfF8W57awUC/0j428rL0HBB3ozoJWccbL31AycGF05osmLXUKpSlrjqpDFv2vK3+6/d27c1Ig5DtySAi6lImL1yto5wQBtNGPxz7sdXbjYShwHutO1bZao8v/XsgILYpkvrbkYLJiy8HB++VZ/cS5Oo0LXWp8ly8Wh+8KsxYjpjLbRvEY/dQbd9XN7qBDqJhIsUJs+B4sTFhwIDAQAB")
                    AppCounters.billingRetries++
                }
                return Unit
            }
            // Decodes the captured response with the decoder held in field a and maps it through
            // f.a. The outcome is wrapped by y on success and by x on failure.
            21 -> {
                val openRtb = argument as com.moloco.sdk.internal.ortb.d
                val response = captured as String
                return try {
                    val parsed = openRtb.a.decode(response, com.moloco.sdk.internal.ortb.model.y.Companion.serializer()) as com.moloco.sdk.internal.ortb.model.y
                    val mapped = com.moloco.sdk.internal.ortb.f.a(parsed)
                    com.moloco.sdk.internal.y(mapped)
                } catch (e: DecodeException) {
                    com.moloco.sdk.internal.x(com.moloco.sdk.internal.ortb.b(e.reason))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    com.moloco.sdk.internal.x(com.moloco.sdk.internal.ortb.a(e))
                }
            }
            // Replaces the job held in the slot. The previous job is handed to the new LinkedTask,
            // and the method returns whether the new job was stored.
            7 -> {
                val scope = argument as TaskScope
                val jobSlot = captured as JobSlot
                // getAndSet(null) lets only one caller receive the stale job, so it is passed on
                // exactly once.
                val staleJob = jobSlot.current.getAndSet(null) as JobHandle?
                val slot = jobSlot.current
                val job = CoroutineTools.launch(scope, null, null, LinkedTask(staleJob, jobSlot, null, 19), 3)
                // Stores the new job unless another one was stored meanwhile.
                var stored: Boolean
                while (true) {
                    if (slot.compareAndSet(null, job)) {
                        stored = true
                        break
                    }
                    // When the compareAndSet fails but the slot reads null again, another thread
                    // cleared it in between, so the loop retries.
                    if (slot.get() != null) {
                        stored = false
                        break
                    }
                }
                // The new job is launched even when this returns false, because another job
                // already occupied the slot.
                return stored
            }
            15 -> {
                throw NullPointerException()
            }
            // Stores the list element at index 1. A list with fewer than two elements stores null.
            9 -> {
                (captured as MutableValue).value = (argument as List<*>).getOrNull(1) as SkuInfo?
                return Unit
            }
            // Starts the block undispatched on the caller's interceptor, writing into a result
            // slot, and then blocks the thread until that slot is done.
            16 -> {
                // The !! throws if the scope's context has no interceptor.
                val interceptor = (argument as TaskScope).coroutineContext[ContinuationInterceptor]!!
                val slot = ResultSlot()
                CoroutineTools.start(GlobalTaskScope.instance, interceptor, StartMode.UNDISPATCHED, ForwardTask(slot, captured as Function2<Any?, Any?, Any?>, null))
                // Blocks until the forwarded block completes, retrying after interruptions.
                while (!slot.isDone()) {
                    try {
                        // Returns whatever blockOn produces once the awaiting task finishes.
                        return CoroutineTools.blockOn(interceptor, AwaitTask(slot, null, 24))
                    } catch (e: InterruptedException) {
                        // An interruption does not abort the wait. The loop checks the slot again
                        // and resumes blocking if it is not yet done.
                        continue
                    }
                }
                // Reached only when the slot is already done before, or after, an interrupted
                // wait.
                return slot.result()
            }
            // Sends the event only when the tracker is enabled. Each parameter is copied into the
            // Bundle as a string, so a parameter map of "sku" to "x" becomes one string extra.
            4 -> {
                val event = captured as TrackedEvent
                val tracker = argument as EventTracker
                if (tracker.enabled) {
                    val bundle = Bundle()
                    event.getEventParam().forEach { (key, value) ->
                        CoroutineTools.debugLog("firebase " + event.getEventType() + " - " + (key as String) + " - " + (value as String))
                        bundle.putString(key as String, value as String)
                    }
                    tracker.analytics.logEvent(event.getEventType(), bundle)
                }
                return Unit
            }
            // Accepts a candidate only if it is settled and not newer than the captured state.
            // Versions 3 against 5 give true, 6 against 5 gives false, and any unsettled state
            // gives false.
            8 -> {
                val candidate = argument as VersionedState
                return candidate is SettledState && candidate.version <= (captured as VersionedState).version
            }
            10 -> {
                // Clears the cached Google auth token. Any exception, including I/O or auth
                // errors, is ignored.
                try { GoogleAuthUtil.clearToken((argument as AuthTokenHolder).context, captured as String) } catch (e: Exception) {}
                return Unit
            }
            11 -> {
                // Resets the sheet mode only once the sheet has reached Hidden, so other sheet
                // values leave it unchanged.
                if ((argument as SheetState).currentValue() == SheetValue.Hidden) {
                    (captured as MutableValue).value = SheetMode.None
                }
                return Unit
            }
            12 -> {
                val progress = captured as ProgressState
                // toInt truncates fractional values, so a selection of 2.7 pushes 2 to the
                // progress state.
                val intValue = ((argument as ValueModel).selected.value as Number).toInt()
                val options = ValueDefaults.options
                progress.updateProgress(intValue)
                return Unit
            }
            // Runs a blocking call on this thread so that cancelling the coroutine's job
            // interrupts it, and reports such an interruption as cancellation.
            13 -> {
                val context = (argument as TaskScope).coroutineContext
                val block = captured as BlockingCall
                try {
                    // Lets cancellation of the job interrupt the blocking call.
                    val interrupter = ThreadInterrupter()
                    // The interrupter is registered on the job's completion, so a cancellation
                    // arriving during the call can interrupt this thread.
                    interrupter.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.jobOf(context), true, interrupter)
                    val updater = ThreadInterrupter.stateUpdater
                    while (true) {
                        val current = updater.get(interrupter)
                        // A nonzero interrupter state other than 2 or 3 is reported through
                        // failInvalidState. A state of 2 or 3 ends the loop and the call proceeds.
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                ThreadInterrupter.failInvalidState(current)
                                throw NullPointerException()
                            }
                            break
                        }
                        if (updater.compareAndSet(interrupter, current, 0)) {
                            break
                        }
                    }
                    try {
                        return block.invoke()
                    } finally {
                        // Always clears the interrupt after the call, including when it throws, so
                        // a late interrupt does not spill into later work on this thread.
                        interrupter.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // Converting the interruption lets the coroutine machinery treat it as
                    // cancellation, with the original exception kept as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            14 -> {
                val scope = argument as TaskScope
                val lifecycleScope = captured as LifecycleJobScope
                val lifecycle = lifecycleScope.lifecycle
                // A lifecycle at or past INITIALIZED gets the scope as an observer. Otherwise the
                // scope's job is cancelled.
                if (lifecycle.currentState() >= LifecycleStage.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    JobUtils.cancel(scope.coroutineContext, null)
                }
                return Unit
            }
            22 -> {
                MolocoLogger.debug("Base64GzippedBidProcessor", "Starting bid response pre-process with base64 decode and gunzip")
                var processed: String? = null
                try {
                    // Flag 0 is Base64.DEFAULT. Input that is not Base64 throws here and leaves
                    // the result null.
                    val decodedBytes = Base64.decode(captured as String, 0)
                    MolocoLogger.debug("Base64GzippedBidProcessor", "Base64 decoded bidresponse: $decodedBytes")
                    val bais = ByteArrayInputStream(decodedBytes)
                    val gzis = GZIPInputStream(bais, 2048)
                    val sb = StringBuilder()
                    val buf = ByteArray(2048)
                    // The labeled run lets an unzip failure leave before processed is assigned, so
                    // the method returns null instead of partial text.
                    run unzip@{
                        try {
                            while (true) {
                                val n = gzis.read(buf)
                                if (n == -1) break
                                // The text is built in chunks of up to 2048 bytes, each converted
                                // as UTF-8.
                                sb.append(String(buf, 0, n, Charsets.UTF_8))
                            }
                        } catch (e: Exception) {
                            MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to unzip bidresponse, perhaps a non-gzipped response")
                            return@unzip
                        } finally {
                            // Both streams are closed whether unzipping finished or failed.
                            bais.close()
                            gzis.close()
                        }
                        processed = sb.toString()
                    }
                } catch (ex: Exception) {
                    MolocoLogger.warn("Base64GzippedBidProcessor", "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response")
                }
                MolocoLogger.debug("Base64GzippedBidProcessor", "Processed bidresponse: $processed")
                // Returns the gunzipped text, or null when either step failed. For example, plain
                // JSON that is not Base64 returns null.
                return processed
            }
            17 -> {
                val label = argument as String
                val iterator = com.moloco.sdk.acm.services.b.b.iterator()
                if (!iterator.hasNext()) {
                    return Unit
                }
                if (iterator.next() == null) {
                    val serviceScope = com.moloco.sdk.acm.services.b.a
                    com.moloco.sdk.acm.services.b.f(label)
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            20 -> {
                val revenueEvent = argument as com.moloco.sdk.internal.ilrd.l
                MolocoLogger.info("IlrdService", "Revenue event: $revenueEvent")
                val service = captured as com.moloco.sdk.internal.ilrd.n
                val provider = service.c as com.moloco.sdk.internal.ilrd.e
                // Logs the revenue event and then reports it asynchronously on the provider's
                // scope, so this branch returns without waiting for the report.
                CoroutineTools.start(provider.a, EmptyCoroutineContext, StartMode.DEFAULT, ReportTask(provider, revenueEvent, null, 5))
                return Unit
            }
            // Registers the captured object as an observer on the argument's lifecycle holder.
            18 -> { (argument as LifecycleHolder).addObserver(captured as com.moloco.sdk.internal.ilrd.e); return Unit }
            19 -> return com.moloco.sdk.internal.ilrd.j((argument as com.moloco.sdk.internal.ilrd.e).h, captured as String)
            23 -> {
                val scope = argument as TaskScope
                val loader = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f
                // Both tasks are launched before the layout is built. They run concurrently with
                // the synchronous view setup below.
                CoroutineTools.launch(scope, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e(loader, null, 0), 3)
                CoroutineTools.launch(scope, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e(loader, null, 1), 3)
                val layout = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a.a(loader.g_2, loader.i)
                (loader.getWatermark() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q).a(layout)
                // The watermark is applied to the layout before it becomes the ad view.
                loader.setAdView(layout)
                return Unit
            }
            // Labels storage pressure from the used share of the volume. For example, 100 GB total
            // with 30 GB available gives 70, which is "medium".
            25 -> {
                val vastAd = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n
                val cacheFile = (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a).a.b
                var result: com.moloco.sdk.internal.utils.c? = null
                try {
                    // StatFs is pointed at the parent directory when there is one. Any failure
                    // leaves the result null, and so the label null.
                    val stat = StatFs(cacheFile.parent ?: cacheFile.absolutePath)
                    result = com.moloco.sdk.internal.utils.c(stat.availableBytes, stat.totalBytes)
                } catch (e: Exception) {}
                // Used share of the storage volume, in percent.
                val percent = result?.takeIf { it.b > 0 }?.let { ((it.b - it.a) * 100 / it.b).toInt() }
                // Below 50 is low, 50 to 74 is medium, and 75 or more is high.
                vastAd.l = percent?.let { when { it < 50 -> "low"; it < 75 -> "medium"; else -> "high" } }
                return Unit
            }
            27 -> {
                val host = captured as CommandHost
                val controller = host.controller as com.facebook.f0
                val cacheResult = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e0
                // Passes field a of the cache result to the controller's f.
                controller.f(cacheResult.a)
                return Unit
            }
            26 -> {
                val smaatoSDKAdView = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o
                val event = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d
                when {
                    // Maps renderer events to listener calls. A missing listener makes every call
                    // a no-op, the listed events are ignored, and any other event throws
                    // UnmatchedCaseError.
                    event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.g -> (smaatoSDKAdView.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n?)?.a(true)
                    event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.h -> null
                    event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.b -> (smaatoSDKAdView.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n?)?.a(false)
                    event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a -> (smaatoSDKAdView.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n?)?.b()
                    event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c -> (smaatoSDKAdView.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n?)?.a(event.a)
                    event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.e ||
                        event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a ||
                        event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.c ||
                        event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.f ||
                        event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.d -> null
                    else -> throw UnmatchedCaseError(0)
                }
                return Unit
            }
            else -> {
                // Default branch for state 29 and any other state. It sets whether media playback
                // in the web view needs a user gesture.
                val webView = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e
                val settings = webView.settings
                val mode = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f
                // The table turns the mode's ordinal into a case number. Case 1 requires a
                // gesture, case 2 allows playback without one, and any other case keeps the
                // current setting.
                settings.mediaPlaybackRequiresUserGesture = when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$f`[mode.ordinal]) {
                    1 -> true
                    2 -> false
                    else -> webView.settings.mediaPlaybackRequiresUserGesture
                }
                return Unit
            }
        }
    }
}
