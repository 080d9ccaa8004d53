/*
 * Bundles many small callbacks into one Function1 class, choosing the behaviour by case_id and
 * casting the two captured values, first and second, to the types that branch expects. Some
 * branches register or attach something and return an object that keeps what they registered, such
 * as a DisposeAction with its own tag, an IndexedDisposable or a HostDisposable. The other
 * branches act on the argument p1 and return Unit, a Boolean, a list, an empty string or a motion
 * spec. Any case_id not matched from 0 to 28 falls into the last branch.
 */
package unnamed

import android.content.Context
import android.view.View

import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.FirstInitResult
import co.solvaza.library.objects.LoadDataResult
import co.solvaza.library.objects.RemoteConfigStatus
import co.solvaza.library.objects.VulcanByMod
import co.solvaza.library.views.BaseApplication

import java.util.concurrent.CancellationException

/**
 * first, second and p1 are cast inside each branch, so a wrong type for the chosen case_id fails
 * only when invoke runs.
 */
class ActionLambda2(
    val case_id: Int,
    val first: Any?,
    val second: Any?
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.case_id) {
            0 -> {
                // Case 0 registers the callback on the application context rather than on the
                // given context, and the returned DisposeAction (tag 0) keeps both the context and
                // the callback.
                val context = first as Context
                val applicationContext = context.applicationContext
                val callback = second as ContextCallbacks
                applicationContext.registerComponentCallbacks(callback)
                DisposeAction(0, context, callback)
            }
            1 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callback = second as ResourceCallbacks
                applicationContext.registerComponentCallbacks(callback)
                DisposeAction(1, context, callback)
            }
            2 -> {
                val source = first as RegistrySource
                val host = second as RegistryHost
                // Case 2 wraps the host in a RegistryCallback tagged 1 and builds a new
                // ObserverRegistry from the source with that callback.
                val callback = RegistryCallback(host, 1)
                ObserverRegistry(source, callback)
            }
            3 -> {
                val registry = first as ObserverRegistry

                // Case 3 marks the registry disposed and releases each observer's pending value
                // while holding registry.lock; entries are weak references, so ones already
                // cleared read as null and are skipped.
                synchronized(registry.lock) {
                    registry.disposed = true
                    val observers = registry.observers
                    val content = observers.content
                    val n = observers.size

                    for (i in 0 until n) {
                        val entry = (content[i] as WeakEntryRef).get() as ObserverEntry?
                        if (entry != null) {
                            val pending = entry.pending
                            if (pending != null) {
                                entry.release(pending)
                                // Clearing pending after release leaves the entry with nothing
                                // left to release.
                                entry.pending = null
                            }
                        }
                    }

                    registry.observers.clear()
                }

                // The host state is reset and its trigger fired after the lock is released.
                val state = (second as RegistryHost).state
                state.current.set(null)
                state.trigger.fire()

                kotlin.Unit
            }
            4 -> {
                val popup = first as PopupView
                // The provider is set before refreshPosition so the refresh uses the new provider.
                popup.setPositionProvider(second as PopupPositioner)
                popup.refreshPosition()

                IndexedDisposable(0)
            }
            5 -> {
                val clock = first as FrameClock
                val callback = second as FrameCallback

                // Case 5 removes the callback while holding clock.lock.
                synchronized(clock.lock) {
                    clock.callbacks.remove(callback)
                }

                kotlin.Unit
            }

            6 -> {
                (first as ChoreographerClock).choreographer.removeFrameCallback(second as FrameCallback)
                kotlin.Unit
            }

            7 -> {
                // Case 7 combines p1 with the captured element and hands the combination to the
                // holder.
                val element = p1 as ChainElement
                (first as NodeHolder).update(element.combine(second as ChainElement))
                kotlin.Unit
            }

            8 -> {
                (p1 as PlacingScope).place(first as PlaceableItem, 0, 0, (second as LayerHolder).layer.currentValue())
                kotlin.Unit
            }

            9 -> {
                val segment = p1 as TransitionSegment
                val sizeMap = (first as SizeAnimation).sizeMap
                // Case 9 looks up the segment's initial and target sizes, using 0L for a state
                // missing from the map; if the transform exists and its factory returns a spec,
                // that spec is returned, otherwise defaultSpec(7, null) is.
                val initialState = sizeMap.get(segment.initialState()) as ValueState?
                val initialSize = if (initialState != null) (initialState.value as PackedSize).packed else 0L
                val targetState = sizeMap.get(segment.targetState()) as ValueState?
                var targetSize = 0L
                if (targetState != null) {
                    targetSize = (targetState.value as PackedSize).packed
                }
                val transform = (second as SizeTransformHolder).transform.value as SizeTransform?
                if (transform != null) {
                    val spec = transform.specFactory.invoke(PackedSize(initialSize), PackedSize(targetSize)) as MotionSpec?
                    if (spec != null) {
                        // This return leaves invoke at once with the transform's spec.
                        return spec
                    }
                }

                ComposeUtils.defaultSpec(7, null)
            }

            10 -> {
                val state = p1 as UpdateState?
                val app = first as BaseApplication
                val event = second as HostActivity
                val continueStr = ""

                // Case 10 requires a non-null state. Ordinal 0 logs and exits the process, 1 shows
                // a standard alert, 2 shows a custom alert with the state's description and title,
                // and any other ordinal does nothing. The logged version name falls back to
                // continueStr when no package info is found.
                when (state!!.type.ordinal) {
                    0 -> {
                        val listen = EventLogger.instance
                        listen?.log(
                            VulcanByMod(AppUtils.packageInfo(app)?.versionName ?: continueStr)
                        )
                        System.exit(0)
                        // This throw runs only if System.exit returns.
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    }

                    1 -> {
                        val listen = EventLogger.instance
                        listen?.log(
                            VulcanByMod(AppUtils.packageInfo(app)?.versionName ?: continueStr)
                        )
                        BaseApplication.showAlert(app, event, AlertKind.STANDARD, Styles.AlertDialogCustomRed, null, null, 224)
                    }

                    2 -> {
                        val listen = EventLogger.instance
                        listen?.log(
                            VulcanByMod(AppUtils.packageInfo(app)?.versionName ?: continueStr)
                        )
                        BaseApplication.showAlert(app, event, AlertKind.CUSTOM, Styles.AlertDialogCustomRed, state.description, state.title, 128)
                    }
                }
                kotlin.Unit
            }

            11 -> {
                // Case 11 places the item at 0,0 with the owner's layerParams.
                PlacingScope.placeDefault(p1 as PlacingScope, first as PlaceableItem, 0, 0, (second as LayerOwner).layerParams, 4)
                kotlin.Unit
            }


            12 -> {
                val drawer = p1 as LayerDrawer
                // Content is drawn first so the path is painted over it; case 13 below does the
                // same with a path handle passed directly.
                drawer.drawContent()
                DrawOps.drawPathWithDefaults(drawer, (first as PathOutline).path, second as BrushFill?, 0f, null, 60)
                kotlin.Unit
            }

            13 -> {
                val drawer = p1 as LayerDrawer
                drawer.drawContent()
                DrawOps.drawPathWithDefaults(drawer, first as PathHandle, second as BrushFill?, 0f, null, 60)
                kotlin.Unit
            }

            14 -> {
                ((first as ListenerHolder).listeners as ObjectVector).remove(second as Listener)
                kotlin.Unit
            }

            15 -> {
                val data = p1 as LoadDataResult?
                val baseApp = first as BaseApplication
                val status = RemoteConfigState.status

                // Case 15 acts only when remote config loaded and billing reported both product
                // and purchase success. It takes the current FirstInitResult or a new one, and a
                // result already marked success or timed out is left alone.
                if (status.value as RemoteConfigStatus? == RemoteConfigStatus.LOAD_SUCCESS
                    && data != null && data.product == BillingStatus.LOAD_PRODUCT_SUCCESS
                    && data.purchase == BillingStatus.LOAD_PURCHASE_SUCCESS) {
                    val get2 = baseApp.firstInitResult.value as FirstInitResult? ?: FirstInitResult()
                    if (!get2.isSuccess && !get2.isTimeout) {
                        (second as TimeoutJob).cancel(null)
                        get2.firebaseResult = status.value as RemoteConfigStatus?
                        get2.billingResult = data
                        get2.isSuccess = true
                        baseApp.firstInitResult.postValue(get2)
                    }
                }
                kotlin.Unit
            }

            16 -> {
                val timedOut = p1 as Boolean?
                val baseApp = first as BaseApplication
                // From here on, first is this local FirstInitResult, which shadows the captured
                // first property; second is still the captured BillingManager.
                val first = baseApp.firstInitResult.value as FirstInitResult? ?: FirstInitResult()

                // Both fields are written even when nothing is posted below, so an existing result
                // object is changed in place.
                first.firebaseResult = RemoteConfigState.status.value as RemoteConfigStatus?
                first.billingResult = (second as BillingManager).loadState.value as LoadDataResult?

                if (!first.isSuccess) {
                    // When the result is not yet successful, timedOut must be non-null or this
                    // throws; true marks the result timed out and posts it, false leaves it
                    // unposted.
                    if (timedOut!!) {
                        first.isTimeout = true
                        baseApp.firstInitResult.postValue(first)
                    }
                }
                kotlin.Unit
            }

            17 -> {
                val booleanValue = p1 as Boolean
                val baseApp = first as BaseApplication

                // Case 17 needs a non-null Boolean. When it is true, a set session flag is cleared
                // if the connection is missing or disconnected; a connected handle is fetched
                // again and the result is discarded. An InitSyncTask is then launched on an IO
                // scope with second as its data.
                if (booleanValue) {
                    val flag = SessionFlags.flag
                    if (flag.value == true) {
                        val connection = baseApp.connectionHandle()
                        if (connection != null && (connection as ConnectionHandleImpl).isConnected()) {
                            baseApp.connectionHandle()
                        } else {
                            flag.value = false
                        }
                    }
                    val scope = Scopes.create(IoDispatcher)
                    val dataAccount = second as LoadDataResult?

                    AppUtils.launchTask(scope, null, null, InitSyncTask(dataAccount, baseApp, null, 6), 3)
                }
                kotlin.Unit
            }

            18 -> {
                val event = (p1 as KeyInput).nativeEvent
                var isExit = false
                // Case 18 consumes the key only while in Selection mode with keyCode 4 (Android's
                // back key) and the given event type; it then clears the selection and returns
                // true, and otherwise returns false.
                if ((first as SelectionState).currentMode() == SelectionMode.Selection && event.keyCode == 4 && KeyEvents.eventType(event) == 1) {
                    (second as SelectionController).update(null)
                    isExit = true
                }
                isExit
            }

            19 -> {
                val th = p1 as Throwable?
                val completer = first as FutureCompleter

                // Case 19 completes the completer with the job's value when there is no throwable.
                // A CancellationException marks it cancelled, and only if the delegate future
                // agrees to cancel are tag, future and signal dropped. Any other throwable is
                // passed on as the exception.
                if (th == null) {
                    completer.set((second as DeferredJob).completedValue())
                } else {
                    if (th is CancellationException) {
                        completer.cancelled = true
                        val observableFuture = completer.future
                        if (observableFuture != null && observableFuture.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.signal = null
                        }
                    } else {
                        completer.setException(th)
                    }
                }
                kotlin.Unit
            }

            20 -> {
                val change = p1 as PointerChange
                val tracker = first as VelocityTracker2D
                val yTracker = tracker.yTracker
                val xTracker = tracker.xTracker
                // Case 20 adds the final pointer change, then computes velocity with both axes
                // capped by the view's maximum fling velocity, which must be positive on both
                // axes.
                VelocityTracking.addPointerChange(tracker, change)
                val node = second as DraggableNode
                val maximum = (ComposeUtils.currentLocalValue(node, Locals.viewConfiguration) as ViewConfig).maximumFlingVelocity()
                val maximumVelocity = FloatPacking.pack(maximum, maximum)
                if (!(VelocityPacking.xOf(maximumVelocity) > 0.0f) || !(VelocityPacking.yOf(maximumVelocity) > 0.0f)) {
                    Checks.fail("maximumVelocity should be a positive value. You specified=" + VelocityPacking.asString(maximumVelocity))
                }
                val velocity = FloatPacking.pack(
                    xTracker.calculate(VelocityPacking.xOf(maximumVelocity)),
                    yTracker.calculate(VelocityPacking.yOf(maximumVelocity))
                )
                // Both trackers and lastTime are reset after the calculation so the next gesture
                // starts with no samples.
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastTime = 0L
                val channel = node.channel
                if (channel != null) {
                    // NaN components are reported as zero
                    val stopped = FloatPacking.pack(
                        if (VelocityPacking.xOf(velocity).isNaN()) 0.0f else VelocityPacking.xOf(velocity),
                        if (!VelocityPacking.yOf(velocity).isNaN()) VelocityPacking.yOf(velocity) else 0.0f
                    )
                    // A DragStopped is sent only when the node has a channel; for example, a
                    // computed velocity of (NaN, 120) is sent as (0, 120).
                    channel.send(DragStopped(stopped))
                }
                kotlin.Unit
            }


            21 -> {
                val snap = p1 as DragDelta
                val holder = first as AnchoredStateHolder
                val node = second as DragNode
                val basel = 1.0f
                // Case 21 scales the delta by 1.0, which leaves it unchanged, and uses its y part
                // for a Vertical orientation and its x part otherwise. The offset for that amount
                // is stored and the velocity is set to zero.
                val zeroScale = OffsetPacking.times(snap.delta, basel)
                val axis = node.orientation
                val snapNeeded = if (axis == DragAxis.Vertical) OffsetPacking.yOf(zeroScale) else OffsetPacking.xOf(zeroScale)
                val state = holder.state
                val dragScope = state.dragScope
                val j0 = state.offsetFor(snapNeeded)
                val owner = dragScope.owner
                owner.offset.set(j0)
                owner.velocity.set(0.0f)
                kotlin.Unit
            }

            22 -> {
                var view = p1 as View
                val root = first as View
                val nextFocusForwardId = view.nextFocusForwardId
                val matcher = ViewIdMatcher(nextFocusForwardId, 1)
                var previous: View? = null
                var focus: View? = null
                // Case 22 searches for the view whose id is p1's nextFocusForwardId, starting at
                // p1 and climbing one parent at a time while nothing is found and root is not
                // reached. It stops with null at root or at a parent that is not a View, and
                // returns whether the found view is second.
                while (true) {
                    val candidate = ViewSearch.findNext(view, matcher, previous)
                    if (candidate == null && view !== root) {
                        val parent = view.parent
                        if (parent != null && parent is View) {
                            previous = view
                            view = parent
                            continue
                        }
                    } else {
                        focus = candidate
                    }
                    break
                }

                focus === (second as View?)
            }

            23 -> {
                (first as TaskQueue).remove(second as QueuedTask)
                kotlin.Unit
            }

            24 -> {
                val matchResult = p1 as MatchResult
                val start = first as IntHolder

                // Case 24 keeps the start of the first match only, because -1 means unset, and
                // moves the exclusive end past every match; matches at 2..4 and then 7..9 give
                // start 2 and end 10. Each match returns an empty string.
                if (start.value == -1) {
                    start.value = matchResult.range.first
                }
                (second as IntHolder).value = matchResult.range.last + 1

                ""
            }

            25 -> {
                val registration = first as Registration
                val category = second as RegistryEntry
                // Case 25 adds the entry, marks the registration active, and returns a
                // DisposeAction tagged 3 that holds both.
                registration.registry.add(category)
                (registration.active as MutableStateCell).value = true

                DisposeAction(3, registration, category)
            }

            26 -> {
                val key = (p1 as Number).toInt()
                // Case 26 builds one (item index, constraints) pair for each span of the line for
                // key p1, with offsets summing the earlier spans; firstItemIndex 5 with spans 1
                // and 2 gives (5, create(0,1)) and (6, create(1,2)).
                val result = (first as SpanLayoutInfo).lineOf(key)
                var itemIndex = result.firstItemIndex
                val spans = result.spans
                val list = ArrayList<Any?>(spans.size)
                val factory = second as ConstraintsFactory
                val size = spans.size
                var offset = 0
                for (i in 0 until size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val index: Int = itemIndex
                    val constraints = factory.create(offset, span)
                    list.add(index to PackedConstraints(constraints))
                    itemIndex++
                    offset += span
                }

                list
            }

            27 -> {
                val owner = first as RegistryOwner
                val key = second
                // Case 27 removes the key from pending and returns a DisposeAction tagged 4 that
                // holds the owner and key.
                owner.pending.remove(key)

                DisposeAction(4, owner, key)
            }

            28 -> {
                val an = p1 as PlacingScope
                // A null result from resolvePlaceables places nothing; otherwise each placeable
                // goes to the offset its function returns, or 0L when it has no function.
                val callList = PlacementHelpers.resolvePlaceables(first as List<*>, (second as PlaceablesHolder).offsets as Function0<*>)
                if (callList != null) {
                    val size = callList.size
                    for (i in 0 until size) {
                        val pair = callList[i] as Pair<*, *>
                        val placeable = pair.component1() as PlaceableItem
                        val function = pair.component2() as Function0<*>?

                        PlacingScope.placeAt(an, placeable, if (function != null) (function.invoke() as PackedOffset).packed else 0L)
                    }
                }

                kotlin.Unit
            }

            else -> {
                val host = first as PopupHost
                // The last branch adds the host to the window manager with its layout params
                // before setting its content, and returns a HostDisposable built with 10.
                host.windowManager.addView(host, host.layoutParams)
                host.setContent(second as ComposableContent)
                HostDisposable(host, 10)
            }
        }
    }
}
