/*
 * Bundles many small callbacks into one Function0, where caseId picks the branch run by invoke()
 * and capturedA and capturedB carry that branch's two inputs. Each branch casts the captured
 * values to the types it expects, so a caseId paired with the wrong values fails with
 * ClassCastException. Branches either return a computed value or return Unit after a side effect
 * such as a state update, a coroutine launch or a listener call. Any caseId outside 0 to 26 falls
 * to the final else branch.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import co.solvaza.library.objects.SkuInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A5
import com.inmobi.media.Rn
import com.inmobi.media.Sn
import com.inmobi.media.Yo
import com.inmobi.media.Zo
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.solrilin.fitbitandroid.management.EventWaterSurveyEditGoal
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.splash.SplashActivity
import java.lang.ref.WeakReference
import kotlinx.serialization.descriptors.SerialDescriptor

class CaseLambda(
    val caseId: Int,
    val capturedA: Any?,
    val capturedB: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each case number fixes how capturedA and capturedB are read; the else branch catches
        // every unmatched id.
        when (caseId) {
            0 -> {
                val holder = capturedA as ItemsHolder
                val id = capturedB
                val table = holder.owner.slots
                // With no slots there is nothing to search, so the result is an empty list.
                if (!holder.owner.hasSlots) return emptyList<Any?>()
                // Finds the group whose node or slots hold the target object.
                val loc = run {
                    // The reader is closed in finally, so it is released even when return@run
                    // exits early with a match.
                    val r = table.openReader()
                    try {
                        var x = ObjectRef(0)
                        while (x.value < table.groupsSize) {
                            // A node matches either by identity or when it is a KeyedWrapper
                            // around the target.
                            if (r.isNode(x.value) && (r.node(x.value) === id || (r.node(x.value) as? KeyedWrapper)?.wrapped === id)) {
                                return@run ObjectLocation(x.value, null)
                            }
                            val c3 = SlotUtils.findGroup(x.value, r.groups)
                            // Group x's slot count is the next group's start value read from
                            // r.groups (or slotsSize for the last group) minus c3.
                            val c4 = (if (x.value + 1 < r.groupsSize) r.groups[(x.value + 1) * 5 + 4] else r.slotsSize) - c3
                            var y = 0
                            while (y < c4) {
                                if (r.groupGet(x.value, y) === id || (r.groupGet(x.value, y) as? KeyedWrapper)?.wrapped === id) {
                                    return@run ObjectLocation(x.value, y)
                                }
                                y++
                            }
                            x.value++
                        }
                        null
                    }
                    finally {
                        r.close()
                    }
                } ?: return emptyList<Any?>()
                val slotsOfNode = if (!holder.owner.hasSlots) emptyList()
                else run {
                    val r = table.openReader()
                    try { BundleFactory.collectSlots(r, loc.group, loc.index) } finally { r.close() }
                }
                // The extra items always follow the collected slots in the returned list.
                return slotsOfNode + holder.owner.extraItems()
            }
            1 -> {
                val configStore = capturedA as ConfigStore
                val selected = capturedB as TimeSlot
                val d = configStore.state
                var newEnabled: Boolean? = null
                // Retries until compareAndSet succeeds, so an update made by another thread
                // between read and write is not lost.
                while (true) {
                    val current = d.getValue()
                    val sub = (current as CustomModeState).times
                    val updated = sub.map { element ->
                        if (element.time == selected.time) {
                            val enabled = !element.enabled
                            newEnabled = enabled
                            TimeSlot(element.id, element.time, enabled)
                        } else element
                    }
                    if (d.compareAndSet(current, CustomModeState(updated))) break
                }
                val toggled = newEnabled
                // The task is launched only when some slot matched, and it receives the new flag
                // value.
                if (toggled != null) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(configStore), WorkDispatcher.instance, null,
                        TimeSlotToggleTask(configStore, selected, toggled, null), 2,
                    )
                }
                return Unit
            }
            2 -> {
                val setter = capturedA as (TimeSlotResult) -> Unit
                val selected = capturedB as TimeSlot
                setter(TimeSlotResult(selected.id, selected.time))
                return Unit
            }
            3 -> {
                val updater = capturedA as (SkuInfo) -> Unit
                val value = capturedB as SkuInfo
                updater(value)
                return Unit
            }
            4 -> {
                val value = capturedA as SkuInfo
                val holder = capturedB as StateHolder<SkuInfo>
                holder.value = value
                return Unit
            }
            5 -> {
                val holder = capturedA as NamesHolder
                val className = capturedB as String
                // A cached builder is returned as is; otherwise a new one is built from the enum
                // values and is not stored back in the holder.
                return (holder.cachedBuilder as NamedSetBuilder?) ?: run {
                    val elements = holder.values as Array<Enum<*>>
                    val size = elements.size
                    val builder = NamedSetBuilder(className, size)
                    var index = 0
                    while (index < size) {
                        val element = elements[index]
                        // Every constant is added by its name with false as the second argument.
                        builder.add(element.name, false)
                        index++
                    }
                    builder
                }
            }
            6 -> {
                val source = capturedA as ModifierSource
                val coroutineScope = capturedB as TaskScope
                // When the source is ready, the state is cleared right away; otherwise the work is
                // handed to a coroutine in the given scope.
                if (source.isReady()) {
                    (source.holder.state as ObservableValue).value = false
                    return Unit
                } else {
                    CoroutineLauncher.launch(coroutineScope, null, null, ModifierSourceAction(source, null, 3), 3)
                    return Unit
                }
            }
            7 -> {
                val manager = capturedA as PermissionManager
                val state = capturedB as StateHolder<SurveyState>
                val value = (state.value as SurveyState).goal
                EventLogger.log(EventWaterSurveyEditGoal(manager.isEditing))
                val configuration = NotificationHelper(manager.getApplication<Application>().applicationContext)
                if (configuration.notificationManager.areNotificationsEnabled()) {
                    // Any earlier pending job is cancelled before a new one starts, so at most one
                    // request job is tracked in pendingJob.
                    val job = manager.pendingJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    manager.pendingJob = CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(manager), UiDispatcher.instance, null,
                        PermissionRequestAction(manager, value, null, 1), 2,
                    )
                } else {
                    // With notifications disabled, no job is launched and a sheet asking for
                    // permission is shown.
                    manager.sendEvent(ShowSheetAction(PermissionSheet.SheetAskPermissions))
                }
                return Unit
            }
            8 -> {
                val ad = capturedA as InMobiBanner
                val input = capturedB as ByteArray
                return InMobiBanner.a(ad, input)
            }
            9 -> {
                val descriptor = capturedA as SerialDescriptor
                val codec = capturedB as JsonCodec
                // Maps each alternative name to the index of the element that declares it.
                val builder = LinkedHashMap<String, Int>()
                JsonNamesChecker.check(codec, descriptor)
                var index = 0
                val count = descriptor.elementsCount
                while (index < count) {
                    val annotationsList = descriptor.getElementAnnotations(index)
                    val destination = ArrayList<JsonNamesAnnotation>()
                    for (element in annotationsList) {
                        if (element is JsonNamesAnnotation) {
                            destination.add(element)
                        }
                    }
                    // singleOrNull gives null when an element has no JsonNamesAnnotation or more
                    // than one, and such elements add no names.
                    val jsonNames = destination.singleOrNull()
                    if (jsonNames != null) {
                        val names = jsonNames.names()
                        if (names != null) {
                            for (element in names) {
                                val kindName = if (descriptor.kind == SerialKinds.ENUM) "enum value" else "property"

                                // A name already claimed by any element, including the same one,
                                // is rejected with an exception naming both elements.
                                if (builder.containsKey(element)) {
                                    throw JsonSchemaException(
                                        "The suggested name '" + element + "' for " + kindName + " " +
                                            descriptor.getElementName(index) + " is already one of the names for " +
                                            kindName + " " + descriptor.getElementName(builder.getValue(element)) +
                                            " in " + descriptor
                                    )
                                }

                                builder.put(element, index)
                            }
                        }
                    }
                    ++index
                }

                // An empty result is returned as emptyMap() instead of the mutable map.
                return if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            10 -> {
                val helper = capturedA as LuckyDSHelper
                val activity = capturedB as Activity
                AdsManager.showInterstitial(
                    helper.adsController, activity, true,
                    mutableMapOf("position" to "switchScreen"),
                    MultiRoleAdapter(15, false),
                )
                return Unit
            }
            11 -> {
                val backCallback = capturedA as MainBackCallback
                val activity = capturedB as MainActivity
                // The callback is disabled first, so onBackPressed() skips it and falls through to
                // the next enabled callback or the default back behavior.
                backCallback.setEnabled(false)
                activity.getOnBackPressedDispatcher().onBackPressed()
                return Unit
            }
            12 -> {
                val setter = capturedA as (Boolean) -> Unit
                val source = capturedB as TimeValue
                // The setter gets the inverse of the current flag.
                setter(!source.enabled)
                return Unit
            }
            13 -> {
                val backend = capturedA as BalloonMain
                val consumer = capturedB as PendingItem
                val elements = backend.elements
                val metadata = backend.metadata
                // Metadata words are scanned up to lastIndex, the second-to-last word; an empty or
                // one-word array skips the loop.
                val lastIndex = metadata.size - 2
                // Walks the metadata words and passes every occupied entry to the consumer.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // Words that fail this mask test are skipped without scanning their bytes.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group except group == lastIndex, where it is 7;
                            // with 3 metadata words, group 0 scans 8 bytes and group 1 scans 7,
                            // then the loop stops.
                            val count = 8 - (group - lastIndex).inv().ushr(31)
                            var slot = 0
                            while (slot < count) {
                                // A low byte under 128 marks an occupied entry, whose element sits
                                // at group * 8 + slot.
                                if ((word and 255L) < 128L) {
                                    consumer.onRemoved(elements[(group shl 3) + slot])
                                }
                                // Shifts the next entry's byte into the low position.
                                word = word shr 8
                                ++slot
                            }
                            // Only the shortened final group stops the loop here.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        ++group
                    }
                }

                return Unit
            }
            14 -> {
                val rootView = capturedA as View
                val cache = capturedB as Rn
                return Sn.a(rootView, cache)
            }
            15 -> {
                val activity = capturedA as SplashActivity
                val progress = capturedB as WeakReference<*>
                // The work is posted to the UI thread with the weak progress reference, so the
                // activity does not keep the referenced object alive.
                activity.runOnUiThread(TaskRunnable2(13, progress, activity))
                return Unit
            }
            16 -> {
                val counter = capturedA as CounterHolder
                val onComplete = capturedB as () -> Unit
                // The counter is reset before the callback runs.
                counter.update(0)
                onComplete()
                return Unit
            }
            17 -> {
                val segments = capturedA as ArrayList<String>
                val url = capturedB as UrlParts
                // No segments gives an empty string; otherwise the path is cut from the full URL.
                return if (segments.isEmpty()) "" else run {
                    val fullUrl = url.fullUrl
                    val start = fullUrl.indexOf('/', url.scheme.name.length + 3)
                    // A URL with no slash after the host gives an empty path.
                    if (start == -1) {
                        ""
                    } else {
                        val end = fullUrl.indexOfAny(charArrayOf('?', '#'), start)
                        if (end == -1) {
                            fullUrl.substring(start)
                        } else {
                            fullUrl.substring(start, end)
                        }
                    }
                }
            }
            18 -> {
                val ctx = capturedA as FitnessSummaryRepository
                val videos = capturedB as List<*>
                val model = VideoLessonModel(videos)
                // The model is both kept in the field and published through the state, so both
                // readers see the same instance.
                ctx.lessonModel = model
                ctx.lessonState.value = model
                return Unit
            }
            19 -> {
                val rootView = capturedA as View
                val cache = capturedB as Yo
                return Zo.a(rootView, cache)
            }
            20 -> {
                val ad = capturedA as com.inmobi.media.c
                val input = capturedB as A5
                return com.inmobi.media.c.a(ad, input)
            }
            21 -> {
                val adView = capturedA as FrameLayout
                val cache = capturedB as com.moloco.sdk.internal.b
                // Runs right away when attached, otherwise once the view gets attached.
                if (adView.isAttachedToWindow) {
                    com.moloco.sdk.internal.b.a(cache, adView)
                } else {
                    adView.addOnAttachStateChangeListener(com.moloco.sdk.internal.a(adView, cache, adView))
                }
                return Unit
            }
            22 -> {
                val listener = capturedA as MolocoInitializationListener
                val status = capturedB as MolocoInitStatus
                listener.onMolocoInitializationStatus(status)
                return Unit
            }
            23 -> {
                val view = capturedA as View
                val listener = capturedB as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r
                view.removeOnAttachStateChangeListener(listener)
                return Unit
            }
            24 -> {
                val registry = capturedA as AttachRegistry
                val token = capturedB as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t
                registry.removeListener(token)
                return Unit
            }
            25 -> {
                val location = capturedA as String
                val holder = capturedB as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a(
                    location, holder.a, holder.c,
                )
            }
            26 -> {
                val view = capturedA as View
                val listener = capturedB as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0
                // Removing a listener from a dead ViewTreeObserver throws, so removal is skipped
                // once the observer is no longer alive.
                if (view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(listener)
                }
                return Unit
            }
            else -> {
                val context = capturedA as Context
                val adSize = capturedB as com.inmobi.media.k
                return com.inmobi.media.q.a(context, adSize)
            }
        }
    }
}
