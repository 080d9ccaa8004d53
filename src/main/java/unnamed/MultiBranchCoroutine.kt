/*
 * Runs one of thirteen small coroutine tasks, chosen by an integer variant, over three untyped
 * slots (primary, secondary, tertiary) that each branch casts to the types it expects. Callers
 * build an instance through one of the constructors. The coroutine machinery then calls invoke or
 * create, which makes a fresh instance with the same slots, and invokeSuspend runs the selected
 * branch to completion without suspending. The tasks include accumulating ad revenue in
 * preferences, writing typed preference values, pushing back-stack entries, saving a reminder
 * interval, loading Lottie image bitmaps, building a VAST activity intent, walking an XML element
 * and dispatching companion-ad events. Casting the wrong objects into the slots for a variant
 * fails at run time with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.solvaza.library.managers.BaseSharePreference
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.EventWaterReminderInterval
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.KClass

/**
 * Suspend block that runs one of several unrelated tasks, selected by [variant].
 */
class MultiBranchCoroutine private constructor(
    @JvmField val variant: Int,
    @JvmField var primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves primary null, so it suits variants that ignore primary or get it from create's
     * argument.
     */
    constructor(secondary: Any?, tertiary: Any?, completion: Continuation<Any?>?, variant: Int) :
        this(variant, null, secondary, tertiary, completion)

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, completion: Continuation<Any?>?, variant: Int) :
        this(variant, primary, secondary, tertiary, completion)

    /**
     * Fixes the variant to 4 and stores minutes in primary and hours in tertiary, which is the
     * reverse of the parameter order.
     */
    constructor(hours: String, minutes: String, viewModel: BillingViewModel, completion: Continuation<Any?>?) :
        this(4, minutes, viewModel, hours, completion)

    /**
     * Fixes the variant to 11 and leaves primary null, because create puts the invocation
     * argument, a coroutine scope, into primary.
     */
    constructor(parser: XmlPullParser, completion: Continuation<Any?>?, holder: ResultHolder) :
        this(11, null, parser, holder, completion)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The continuation is cast to Continuation<Any?> so it can be passed to the private
        // constructor.
        val continuation = completion as Continuation<Any?>
        // The first matching branch wins, so variant 5 takes the argument even though it also lies
        // in 0..10. Any variant outside 0..11 is normalised to 12, which ends up in
        // invokeSuspend's else branch.
        val created = when (variant) {
            // These variants receive the invocation argument as their primary value
            5, 11 -> MultiBranchCoroutine(variant, value, secondary, tertiary, continuation)
            in 0..10 -> MultiBranchCoroutine(variant, primary, secondary, tertiary, continuation)
            else -> MultiBranchCoroutine(12, value, secondary, tertiary, continuation)
        }
        // The new instance carries the same slots, so each invocation runs with its own
        // continuation.
        return created as Continuation<Unit>
    }

    /**
     * Creates a fresh instance for the given argument and completion, then runs its body at once
     * with Unit as the resume value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiBranchCoroutine).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Called before any branch runs, with the resume value passed in; the branches use only
        // the slots, not this value.
        ResultUtils.throwOnFailure(result)
        return when (this.variant) {
            0 -> {
                // A null ad value skips all work, and the branch still returns Unit.
                val loadedAdValue = this.primary as AdValue?
                if (loadedAdValue != null) {
                    val analyticsTracker = this.secondary as AnalyticsTracker
                    val label = this.tertiary as String
                    // Converts micros to currency units, for example 2500 micros becomes 0.0025.
                    val valueInUSD = loadedAdValue.valueMicros.toFloat() / 1000000
                    val preference = analyticsTracker.getPreferences()
                    val defaultValue: Any = 0.0f
                    val sharedPreferences = SharedUtils.getDefaultPreferences(preference.context)
                    // Typed read of the cached revenue, chosen by the stored value's class
                    val valueClass: KClass<*> = Float::class
                    // Since valueClass is always Float::class, only the getFloat branch runs and
                    // reads the cached float, defaulting to 0.0.
                    val storedValue: Any? = when (valueClass) {
                        Int::class -> sharedPreferences.getInt("REVENUE_CACHE", defaultValue as Int)
                        Long::class -> sharedPreferences.getLong("REVENUE_CACHE", defaultValue as Long)
                        Boolean::class -> PreferenceReaders.getBoolean(defaultValue as Boolean, sharedPreferences, "REVENUE_CACHE")
                        String::class -> sharedPreferences.getString("REVENUE_CACHE", defaultValue as String)
                        Float::class -> sharedPreferences.getFloat("REVENUE_CACHE", 0.0f)
                        Set::class -> sharedPreferences.getStringSet("REVENUE_CACHE", null)
                        else -> defaultValue
                    }
                    // A missing value falls back to 0.0f, so the first impression starts the
                    // running total from zero.
                    val previousCumulatedRevenue = ((storedValue ?: defaultValue) as Number).toFloat()
                    val currentCumulatedRevenue = previousCumulatedRevenue + valueInUSD

                    // For example, a cached 0.009 plus 0.0025 gives 0.0115; if sampleRate were
                    // 0.01, that total is reported and the cache is reset.
                    if (currentCumulatedRevenue >= analyticsTracker.sampleRate) {
                        val currencyCode = loadedAdValue.currencyCode
                        val ioScope = ScopeUtils.createScope(IoDispatcherSource.io)
                        // The report runs on an IO-dispatched scope with the accumulated total, so
                        // this branch returns without waiting for it.
                        SharedUtils.launch(
                            ioScope, null, null,
                            RevenueReportCoroutine(currencyCode, analyticsTracker, label, currentCumulatedRevenue, null), 3
                        )
                        // The cache is reset to zero right after the report launches, so the next
                        // impressions start a new batch.
                        analyticsTracker.getPreferences().storeData("REVENUE_CACHE", 0.0f)
                    } else {
                        // Below the threshold, the new total is only cached for the next
                        // impression.
                        analyticsTracker.getPreferences().storeData("REVENUE_CACHE", currentCumulatedRevenue)
                    }
                }
                Unit
            }
            1 -> {
                // Writes secondary into the default preferences under the key held in tertiary,
                // despite the local name defaultValue.
                val preferences = SharedUtils.getDefaultPreferences((this.primary as BaseSharePreference).context)
                val editor = preferences.edit()
                val defaultValue = this.tertiary as String
                // A value of any type not listed is silently not written, although apply is still
                // called.
                when (val value = this.secondary) {
                    is Int -> editor.putInt(defaultValue, value)
                    is Float -> editor.putFloat(defaultValue, value)
                    is String -> editor.putString(defaultValue, value)
                    is Long -> editor.putLong(defaultValue, value)
                    is Boolean -> editor.putBoolean(defaultValue, value)
                    is Set<*> -> editor.putStringSet(defaultValue, value as Set<String>)
                }
                // apply commits the edit asynchronously, so a read right after may run before the
                // write reaches disk.
                editor.apply()
                Unit
            }
            2 -> {
                // Entries from the observed set are pushed only if they are neither on the current
                // back stack nor in the seen list, which keeps any entry from being pushed twice.
                val newEntries = (this.primary as ObservedState).value as Set<BackStackEntry>
                val navigator: EntryHost = this.secondary as DialogEntryHost
                val seen = this.tertiary as SnapshotStateList<BackStackEntry>
                for (entry in newEntries) {
                    // The back stack is re-read on each pass, so an entry pushed earlier in this
                    // loop counts as present for later checks.
                    if (!(navigator.getState().backStack.current.value as List<*>).contains(entry) && !seen.contains(entry)) {
                        navigator.getState().push(entry)
                    }
                }
                Unit
            }
            3 -> {
                // The view model is reset only when the holder is not done and secondary is
                // non-null.
                val boolean = (this.primary as StateHolder).isDone()
                if (!boolean && this.secondary != null) {
                    (this.tertiary as BillingViewModel).reset()
                }
                Unit
            }
            4 -> {
                val bViewModel = this.secondary as BillingViewModel
                // The interval is computed in minutes: hours "1" and minutes "30" give 60 + 30 =
                // 90. Text that is not a number yields null from toIntOrNull before orZero.
                val hour = NumberExtensions.orZero((this.tertiary as String).toIntOrNull()) * 60
                val minute = NumberExtensions.orZero((this.primary as String).toIntOrNull())
                val cumulatedIntervalMillis = minute + hour
                // Zero or a negative total, such as both fields empty, sends an error action
                // instead of saving anything.
                if (cumulatedIntervalMillis > 0) {
                    val appPreference = bViewModel.repository as ReminderRepository
                    // The event is logged, the minutes are stored and the alarm worker is
                    // scheduled, in that order, only for a positive interval.
                    AnalyticsKt2.logEvent(EventWaterReminderInterval(cumulatedIntervalMillis.toString()))
                    (appPreference.preference as AppPreference).setIntervalMinutes(cumulatedIntervalMillis)
                    BillingViewModel.scheduleAlarmsWorker(bViewModel)
                } else {
                    bViewModel.sendAction(ErrorState("Interval time invalid"))
                }
                Unit
            }
            5 -> {
                val scope = this.primary as CoroutineScope
                // UNDISPATCHED starts each child on the current thread until its first suspension,
                // so the first child begins running before the second launch call.
                val start = CoroutineStart.UNDISPATCHED
                // Both children share the same secondary and tertiary values and differ only in
                // their variant numbers, 1 and 2.
                SharedUtils.launch(scope, null, start, PairedLaunchCoroutine(this.secondary, this.tertiary, null, 1), 1)
                SharedUtils.launch(scope, null, start, PairedLaunchCoroutine(this.secondary, this.tertiary, null, 2), 1)
            }
            6 -> {
                // Fills in a bitmap for each image asset that lacks one, first from an inline data
                // URL, then from the assets folder.
                val engine = this.primary as LottieAssetManager
                val context = this.secondary as Context
                val imageAssetsFolder = this.tertiary as String?
                for (asset in engine.imageAssets.values) {
                    val bitmap = asset.bitmap
                    val filename = asset.fileName
                    if (bitmap == null) {
                        // Requires a "data:" prefix and a "base64," marker past the first
                        // character. The payload is everything after the first comma.
                        if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
                            try {
                                val data = filename.substring(filename.indexOf(',') + 1)
                                val imageBytes = Base64.decode(data, 0)
                                val BITMAP_OPTIONS = BitmapFactory.Options()
                                BITMAP_OPTIONS.inScaled = true
                                // Marks the source as 160 dpi, the medium-density baseline, with
                                // scaling enabled.
                                BITMAP_OPTIONS.inDensity = 160

                                asset.bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, BITMAP_OPTIONS)
                            } catch (e2: IllegalArgumentException) {
                                // A malformed payload leaves the bitmap null, so the loop goes on
                                // to the assets-folder attempt with the same filename.
                                LottieLog.warning("data URL did not have correct base64 format.", e2)
                            }
                        }
                    }

                    // Assets that already have a bitmap, either from before or just decoded, are
                    // skipped.
                    if (asset.bitmap != null) {
                        continue
                    }
                    // With no assets folder configured, assets without a bitmap stay without one.
                    if (imageAssetsFolder == null) {
                        continue
                    }

                    var inputStream: InputStream
                    try {
                        // The folder string is joined directly with the filename, so it needs its
                        // own trailing separator.
                        inputStream = context.assets.open(imageAssetsFolder + filename)
                    } catch (unused: IOException) {
                        LottieLog.warning("Unable to open asset.", unused)
                        // An asset that cannot be opened is logged and skipped, and the rest of
                        // the loop still runs.
                        continue
                    }
                    try {
                        val BITMAP_OPTIONS = BitmapFactory.Options()
                        BITMAP_OPTIONS.inScaled = true
                        BITMAP_OPTIONS.inDensity = 160
                        var SCALED_HEIGHT_ARRAY = BitmapFactory.decodeStream(inputStream, null, BITMAP_OPTIONS)
                        // The decoded bitmap is passed through resizeIfNeeded with the asset's
                        // declared width and height before being stored.
                        asset.bitmap = SegmentationBase.resizeIfNeeded(SCALED_HEIGHT_ARRAY, asset.width, asset.height)

                    } catch (unused2: IllegalArgumentException) {
                        LottieLog.warning("Unable to decode image.", unused2)

                    } finally {
                        try {
                            // The stream is closed in every case, and a failure to close is
                            // ignored.
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
                Unit
            }
            7 -> {
                val x = this.primary as com.moloco.sdk.internal.publisher.x
                // The flag is set before the ad info is built and the callback is invoked.
                x.k = true
                val secondary = this.secondary as com.moloco.sdk.internal.publisher.y
                val adCreative = this.tertiary as com.moloco.sdk.internal.ortb.model.u
                val adShowListener = createAdInfo(x.b_3, adCreative.b, adCreative.e)
                // The lookup may return null, and then a null creative is passed on to the
                // callback.
                val createAdObject = com.moloco.sdk.internal.publisher.x.a(x, x.m)
                val originalAdCreative = createAdObject?.d?.d
                secondary.c(adShowListener, originalAdCreative)
                Unit
            }
            8 -> {
                val CONTENT_KEY = this.primary as com.moloco.sdk.internal.publisher.g1
                val MuteMapData = this.secondary as com.moloco.sdk.internal.q
                val MuteMapData_THRESHOLD_RATIO = this.tertiary as com.moloco.sdk.internal.ortb.model.d
                (CONTENT_KEY as com.moloco.sdk.internal.publisher.y).a(MuteMapData, MuteMapData_THRESHOLD_RATIO)
                Unit
            }
            9 -> {
                // Writes primary under the key in tertiary, with one editor and one apply per
                // write.
                val preferencesService = this.secondary as com.moloco.sdk.internal.services.e
                val key = this.tertiary as String
                when (val value = this.primary) {
                    is Int -> preferencesService.a.edit().putInt(key, value).apply()
                    is String -> preferencesService.a.edit().putString(key, value).apply()
                    is Float -> preferencesService.a.edit().putFloat(key, value).apply()
                    is Boolean -> preferencesService.a.edit().putBoolean(key, value).apply()
                    // Doubles and longs are stored as strings
                    is Double -> preferencesService.a.edit().putString(key, value.toString()).apply()
                    is Long -> preferencesService.a.edit().putString(key, value.toString()).apply()
                    else -> MolocoLogger.warn("ContentValues", "Unexpected value type: $value for key: $key")
                }
                Unit
            }
            10 -> {
                val b = this.primary as Context
                // The extras below set the configuration of the VAST activity.
                val context = Intent(b, VastActivity::class.java)
                val k = this.secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o
                val companionAssetId = this.tertiary as String?

                context.putExtra("START_MUTED", k.a)
                context.putExtra("CLOSE_DELAY_SECONDS", k.d)
                context.putExtra("DEC_DELAY_SECONDS", k.e)

                val i = k.b
                // The skip flag is added only when present, so the activity can tell an unset
                // value from false.
                if (i != null) {
                    val skipEnabled: Boolean = i
                    context.putExtra("SKIP_ENABLED", skipEnabled)
                }
                context.putExtra("SKIP_DELAY_SECONDS", k.c)
                context.putExtra("AUTO_STORE_ON_SKIP", k.f)

                context.putExtra("AUTO_STORE_ON_COMPLETE", k.g)

                val j = k.i
                // Inline extras are added only when the inline settings object exists.
                if (j != null) {
                    val enabled = j.a

                    context.putExtra("ANDROID_INLINE_ENABLED", enabled)
                    context.putExtra("ANDROID_INLINE_URL", j.b)

                }

                val k2 = k.j
                if (k2 != null) {
                    // This flag is set to true whenever the auto-inline settings exist. Its
                    // optional clickthrough and fullscreen extras are added only when they are
                    // non-null.
                    val enabled = true

                    context.putExtra("ANDROID_AUTOINLINE_ENABLED", enabled)
                    context.putExtra("ANDROID_AUTOINLINE_SKIP", k2.a)
                    context.putExtra("ANDROID_AUTOINLINE_EVENTLINK", k2.b)
                    val autoinlineClickthrough = k2.c
                    if (autoinlineClickthrough != null) {
                        context.putExtra("ANDROID_AUTOINLINE_CLICKTHROUGH", autoinlineClickthrough)
                    }
                    val forceFullscreen = k2.d
                    if (forceFullscreen != null) {
                        val forceFullscreen: Boolean = forceFullscreen
                        context.putExtra("ANDROID_AUTOINLINE_FORCE_FULLSCREEN", forceFullscreen)
                    }
                }
                if (companionAssetId != null) {
                    context.putExtra("BUNDLE_ID", companionAssetId)
                }

                // The new-task flag is required to start an activity from a context that is not an
                // Activity.
                context.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (this.primary as Context).startActivity(context)
                Unit
            }
            11 -> {
                // Checks the scope is still active before any parsing.
                ScopeUtils.ensureActive(this.primary as CoroutineScope)
                val parser = this.secondary as XmlPullParser

                // May advance to the next tag before the checks below.
                if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.k(parser)) {
                    parser.nextTag()
                }
                // In this case the branch returns without reading anything.
                if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.d(parser)) {
                    Unit
                } else {
                    // The exception message states that the walk must begin on a start tag.
                    if (!com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.n(parser)) {
                        throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
                    }
                    // Walks every event inside the current element. The loop ends on the event
                    // after the element's end tag, when depth drops below the root depth.
                    val rootEventDepth = parser.depth
                    while (parser.depth >= rootEventDepth) {
                        // For example, a root at depth 3 has children at depth 4, which gives
                        // relativeDepth 1. Deeper events are passed over without any check.
                        val relativeDepth = parser.depth - rootEventDepth
                        if (relativeDepth != 0) {
                            if (relativeDepth == 1) {
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.n(parser)
                            }
                        } else if (!com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.n(parser)) {
                            // Non-blank text at the root element's own level is stored trimmed.
                            // Later text overwrites earlier text, so the last run wins.
                            if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.p(parser) &&
                                parser.text != null && !parser.text.isBlank()
                            ) {
                                val loadedDispatcherConfig = parser.text
                                val trimmedText = loadedDispatcherConfig.trim()
                                (this.tertiary as ResultHolder).value = trimmedText
                            } else if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1.h(parser)) {
                                // Returns early from the walk without consuming further events.
                                return Unit
                            }
                        }
                        // Advances one event on every pass, including the passes that store
                        // nothing.
                        parser.next()
                    }
                    Unit
                }
            }
            else -> {
                // Reached for variant 12. It acts on the companion render state held in primary
                // and dispatches by its subtype.
                val vast = this.secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m
                val companionAssetId = vast
                    .b_3
                val adRender = this.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e

                when (adRender) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c -> {
                        // The call on the companion asset is skipped when the asset is null, but
                        // the event below is still sent.
                        companionAssetId?.i()
                        vast.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a)
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a -> {
                        vast.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a)
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b -> {
                        (this.tertiary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t).a.destroy()
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d -> {
                        // Tracking fires only when both the companion asset and its list are
                        // non-null. The event is sent either way, carrying adRender.a.
                        if (companionAssetId != null) {
                            val hEventType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.e0.Companion
                            val creativeViewTrackingList = companionAssetId
                                .c as List<String>?
                            if (creativeViewTrackingList != null) {
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.g(
                                    companionAssetId.d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1,
                                    creativeViewTrackingList, hEventType, 12
                                )
                            }
                        }
                        vast.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c(adRender.a))
                    }
                    else -> throw UnexpectedBranchException(0)
                }
                Unit
            }
        }
    }
}
