/*
 * Packs many unrelated zero-argument callbacks into one class. The constructor stores an integer
 * tag plus a target and an argument. invoke switches on the tag, casts target and arg to the types
 * that branch expects, and runs a short body on them. Callers must pair each tag with objects of
 * the matching types, because a mismatch fails with ClassCastException only when invoke runs, not
 * at construction. Depending on the tag, the result is Unit, true, a view-model provider factory,
 * styled text or a chart result. Nothing is kept between calls except the state reachable through
 * target and arg.
 */
package unnamed

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepWeeklyFragment
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange

/** Runs one of several small bodies, selected by [tag], on [target] and [arg]. */
class DispatchLambda3(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Always builds tag 19, with state as target and fragment as arg; entry and fragments are
     * accepted but not stored.
     */
    constructor(
        entry: MapEntryItem?,
        state: BackStackState?,
        fragments: FragmentStack?,
        fragment: Fragment?
    ) : this(19, state, fragment)

    /**
     * Returns whatever the selected branch produces; a tag that matches none of 0 through 28 falls
     * into the else branch.
     */
    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                val animHost = target as AnimationHost
                val os = animHost.handler
                val entry = arg as EntryItem
                // A NaN position is treated as no anchor for entry: offset, velocity and target
                // are then left untouched, and only the current entry is updated.
                val len = animHost.anchors().positionOf(entry)
                if (!len.isNaN()) {
                    // Snaps the offset to the anchor position, zeroes velocity and clears the
                    // target before recording entry as current.
                    os.host.offset.set(len)
                    os.host.velocity.set(0f)
                    animHost.setTarget(null)
                }
                animHost.updateCurrent(entry)
                Unit
            }
            1 -> {
                KeyInputView.dispatchKey(target as KeyInputView, arg as KeyEvent)
            }
            2 -> {
                val entryCellData = arg as EntryValue
                val node = target as SlotState
                val mode = node.horizontal
                val data = node.vertical
                val previousMode = node.lastHorizontal
                val previousData = node.lastVertical
                // Each delta is the provider's current value minus the value recorded on the
                // previous call, e.g. lastHorizontal 10 and a provider now returning 12.5 give
                // deltaMode 2.5. When either side is null the delta is 0, so an axis with no range
                // or no earlier reading never triggers an update on its own.
                val deltaMode = if (mode != null && previousMode != null) {
                    (mode.valueProvider as Function0<Number>).invoke().toFloat() - previousMode.toFloat()
                } else 0f
                val deltaData = if (data != null && previousData != null) {
                    (data.valueProvider as Function0<Number>).invoke().toFloat() - previousData.toFloat()
                } else 0f
                // Runs only when at least one axis moved: it sends descriptions of the primary and
                // secondary nodes, invalidates the view, then stores ranges for the slot and
                // reports its layout node.
                if (deltaMode != 0f || deltaData != 0f) {
                    val slotId = entryCellData.virtualId(node.nodeId)
                    val oldMode = entryCellData.currentNodes().get(entryCellData.primaryId) as BoundedNode?
                    if (oldMode != null) {
                        // An IllegalStateException from describing or sending is swallowed, so the
                        // secondary send, the invalidation and the range update still run.
                        try {
                            val targetHandler = entryCellData.primaryGroup
                            if (targetHandler != null) {
                                targetHandler.send(entryCellData.describe(oldMode))
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    val newData = entryCellData.currentNodes().get(entryCellData.secondaryId) as BoundedNode?
                    if (newData != null) {
                        try {
                            val targetGroup = entryCellData.secondaryGroup
                            if (targetGroup != null) {
                                targetGroup.send(entryCellData.describe(newData))
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    entryCellData.view.invalidate()
                    // Ranges are stored and the subtree is reported only if the slot id resolves
                    // to a bounded node with an attached layout node; otherwise this slot is
                    // skipped silently.
                    val slotNode = entryCellData.currentNodes().get(slotId) as BoundedNode?
                    if (slotNode != null) {
                        val attachedNode = slotNode.node
                        if (attachedNode != null) {
                            val innerNode = attachedNode.layoutNode
                            if (innerNode != null) {
                                if (mode != null) {
                                    entryCellData.horizontalRanges.put(slotId, mode)
                                }
                                if (data != null) {
                                    entryCellData.verticalRanges.put(slotId, data)
                                }
                                entryCellData.onSubtreeChanged(innerNode)
                            }
                        }
                    }
                }
                // The last readings are refreshed even when nothing moved, so the next call
                // compares against the values read here.
                if (mode != null) {
                    node.lastHorizontal = (mode.valueProvider as Function0<Float>).invoke()
                }
                if (data != null) {
                    node.lastVertical = (data.valueProvider as Function0<Float>).invoke()
                }
                Unit
            }
            3 -> {
                (target as SnapshotFlowHost).offer(arg)
                Unit
            }
            4 -> {
                val viewGroup = target as ViewGroup
                // The views are removed from the group before the holder is disposed.
                viewGroup.removeAllViews()
                val vhHost = arg as ViewHolderHost
                vhHost.dispose()
                Unit
            }
            5 -> {
                val listenerHolder = target as ListenerHolder
                val listenerItem = arg as ListenerItem
                val callback = listenerHolder.registry
                // Removal and the emptiness check happen together under the registry lock. stop is
                // called only when this removal actually emptied the set; removing an item that is
                // absent, or one of several, leaves the registry running.
                synchronized(callback.lock) {
                    val removed = (callback.listeners as LinkedHashSet<Any?>).remove(listenerItem)
                    if (removed && (callback.listeners as LinkedHashSet<Any?>).isEmpty()) {
                        callback.stop()
                    }
                }
                Unit
            }
            6 -> {
                val entry = target as SizeState
                val mask = entry.range
                val entryValue = arg as MutableStateHolder
                // The holder is written only when the packed range or the detail differs, so an
                // equal value leaves the held object unchanged.
                if (!PackedRange.isSame(mask, (entryValue.value as SizeState).range) ||
                    entry.detail != (entryValue.value as SizeState).detail
                ) {
                    entryValue.value = entry
                }
                Unit
            }
            7 -> {
                val component = target as ListOwner?
                val result: StyledText?
                if (component != null) {
                    val callbacks: SnapshotStateList<*> = component.callbacks
                    // With no callbacks the cached text is reused as is. Otherwise the text is
                    // rebuilt from base, with each callback applied in list order to one shared
                    // recording scope. The result is cached either way. A null component or a null
                    // result falls back to arg.
                    if (callbacks.isEmpty()) {
                        result = component.cached
                    } else {
                        val builder = RecordBuilder()
                        builder.append(component.base)
                        val recordingScope = RecordScope(builder)
                        var idx = 0
                        val sz = callbacks.size
                        // The size is read once before the loop, so callbacks added during it are
                        // not applied on this pass.
                        while (idx < sz) {
                            (callbacks[idx] as Function1<RecordScope, Any?>).invoke(recordingScope)
                            idx++
                        }
                        result = builder.build()
                    }
                    component.cached = result
                    if (result != null) {
                        return result
                    }
                }
                arg as StyledText?
            }
            8 -> {
                val client = target as BillingManager
                val suspendGetter = client.billingClient
                // Builds a request from arg and hands it, with a result handler bound to this
                // manager, to billingClient.d.
                val requestFactory = QueryBuilder(8)
                requestFactory.value = arg as String
                val builtRequest = requestFactory.build()
                val callback = BillingResultHandler(client)
                suspendGetter.d(builtRequest, callback)
                Unit
            }
            9 -> {
                val client = target as BillingManager
                val suspendGetter = client.billingClient
                val requestFactory = arg as ConsumeRequest
                val resultHandler = BillingResultHandler(client)
                // Passes the consume request from arg and a handler bound to this manager to
                // billingClient.c.
                suspendGetter.c(requestFactory, resultHandler)
                Unit
            }
            10 -> {
                val drawNode = target as DrawNodeHost
                val effect = arg as DrawEffect
                drawNode.callback.invoke(effect)
                Unit
            }
            11 -> {
                val manager = target as WorkManagerHost
                val workDatas = manager.workDatabase
                val workId = arg as UUID
                // The cancel body runs through the work database's runInTransaction, and the
                // schedulers are refreshed only after that call returns.
                val cancelBody = CancelBody(22, manager, workId)
                val taskExecutor = WorkRunnerExtension(cancelBody, 18)
                workDatas.runInTransaction(taskExecutor)
                SchedulerUtils.schedule(manager.config, manager.workDatabase, manager.schedulers)
                Unit
            }
            12 -> {
                val query = target as KeyboardActionRunner
                val request = arg as ActionOptions
                // Forwards the request's action code to onAction; this tag always returns true.
                val consumer = query.onAction
                val data = request.actionCode
                consumer.invoke(ActionValue(data))
                true
            }
            13 -> {
                val query = target as KeyboardActionRunner
                val request = arg as FocusMover
                // When the runner is inactive, focus is moved with a fixed request; otherwise the
                // controller is activated if one exists. Both paths return true.
                if (!query.isActive()) {
                    val response = MoveRequest(1, 17)
                    request.move(response)
                } else {
                    val viewModel = query.controller
                    if (viewModel != null) {
                        (viewModel as KeyboardController).activate()
                    }
                }
                true
            }
            14 -> {
                // Reading entry.value resolves the lazy owner. Its own default factory is
                // preferred when it offers one; otherwise the fragment's default factory is used.
                // Tags 16 and 20 through 26 repeat this pattern for other fragment types.
                val entry = arg as LazyValue2<*>
                val holder = entry.value as ViewModelOwner
                val provider = if (holder is HasDefaultViewModelFactory) holder else null
                val factory = provider?.defaultViewModelProviderFactory
                val resolved = factory ?: (target as DashBoardFragment).defaultViewModelProviderFactory
                resolved
            }
            15 -> {
                val handler = target as EntryNavigator
                val entry = arg as MapEntryItem
                handler.removeEntry(entry, false)
                Unit
            }
            16 -> {
                val entry = arg as LazyValue2<*>
                val holder = entry.value as ViewModelOwner
                val provider = (if (holder is HasDefaultViewModelFactory) holder else null)?.defaultViewModelProviderFactory
                val factory = provider ?: (target as DialogWaterChoosePortionBottomSheet).defaultViewModelProviderFactory
                factory
            }
            17 -> {
                val entry = target as ResultHolder
                val source = arg as ResultSource
                entry.value = source.snapshot()
                Unit
            }
            18 -> {
                val result = target as ResultHolder
                val input = arg as ResultInput
                // The input is resolved with ResultDefaults.defaultValue supplied as the fallback.
                result.value = ResultUtils.resolve(input, ResultDefaults.defaultValue)
                Unit
            }
            19 -> {
                val state = target as BackStackState
                val fragment = arg as Fragment
                // Marks every entry in the back stack's current flow value complete, in iteration
                // order.
                for (entry in state.backStack.flow.value as Iterable<MapEntryItem>) {
                    if (FragmentStack.isLoggingEnabled()) {
                        Objects.toString(entry)
                        Objects.toString(fragment)
                    }
                    state.markComplete(entry)
                }
                Unit
            }

            20 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                val provided = wrapper?.defaultViewModelProviderFactory
                provided ?: (target as HistoryHeartRateFragment).defaultViewModelProviderFactory
            }
            21 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                val backup = wrapper?.defaultViewModelProviderFactory
                backup ?: (target as HistorySleepFragment).defaultViewModelProviderFactory
            }

            22 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                val backup = wrapper?.defaultViewModelProviderFactory
                backup ?: (target as HistoryStepDailyFragment).defaultViewModelProviderFactory
            }
            23 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                wrapper?.defaultViewModelProviderFactory ?: (target as HistoryStepFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                wrapper?.defaultViewModelProviderFactory ?: (target as HistoryStepWeeklyFragment).defaultViewModelProviderFactory
            }
            25 -> {
                val entry = arg as LazyValue2<*>
                val accessor = entry.value as ViewModelOwner
                val wrapper = accessor as? HasDefaultViewModelFactory
                wrapper?.defaultViewModelProviderFactory ?: (target as HistoryWaterFragment).defaultViewModelProviderFactory
            }
            26 -> {
                val entry = arg as LazyValue2<*>
                val viewModelStoreOwner = entry.value as ViewModelOwner
                val provider = viewModelStoreOwner as? HasDefaultViewModelFactory
                val businessDelegate = provider?.defaultViewModelProviderFactory
                val defaultFactory = if (businessDelegate != null) businessDelegate else {
                    val fragment = target as HistoryWeightFragment
                    fragment.defaultViewModelProviderFactory
                }
                defaultFactory
            }
            27 -> {
                val parent = target as ModifierHost
                val child = arg as ModifierNodeBase
                parent.attach(child)
                Unit
            }
            28 -> {
                val parent = target as NodeChainHost
                val context = arg as ResultHolder
                // The chain is walked only when head's aggregateKindSet has the 0b1000 bit;
                // otherwise nothing is visited.
                val currentNode = parent.nodes.head as ModifierNodeBase
                val nodeType = 0b1000
                if ((currentNode.aggregateKindSet and nodeType) != 0) {
                    // Walks from the tail along next and handles each node whose own kindSet has
                    // the bit.
                    var node: ModifierNodeBase? = parent.nodes.tail as TailNode?
                    while (node != null) {
                        if ((node.kindSet and nodeType) != 0) {
                            var focuses: ModifierNodeBase? = node
                            var temp: ArrayBackedList? = null
                            // Inner loop: a depth-first walk through delegates, with temp as an
                            // explicit stack. A host with exactly one matching delegate continues
                            // straight into it. With several matches, all of them are pushed onto
                            // temp and popped one by one.
                            while (focuses != null) {
                                if (focuses is KeyboardNodeHost) {
                                    val modifier = focuses as KeyboardNodeHost
                                    // A node that starts a new scope replaces context.value with a
                                    // fresh merging RecordingScope, and one that clears its parent
                                    // marks the current scope cleared. The node then applies
                                    // itself to whatever scope context holds. Because context is
                                    // shared across the walk, later nodes write into the scope set
                                    // by earlier ones.
                                    if (modifier.startsNewScope()) {
                                        val recordingScope = RecordingScope()
                                        context.value = recordingScope
                                        recordingScope.merging = true
                                    }
                                    if (modifier.clearsParent()) {
                                        (context.value as RecordingScope).cleared = true
                                    }
                                    modifier.applyTo(context.value as RecordingScope)
                                } else {
                                    if ((focuses.kindSet and nodeType) != 0 && focuses is ChildHost) {
                                        var child = (focuses as ChildHost).delegate
                                        var leafNodes = 0
                                        while (child != null) {
                                            if ((child.kindSet and nodeType) != 0) {
                                                leafNodes++
                                                if (leafNodes == 1) {
                                                    focuses = child
                                                } else {
                                                    if (temp == null) {
                                                        // The stack is allocated with room for 16 only when
                                                        // a second matching delegate appears. The first
                                                        // match, held in focuses, is pushed then too, so it
                                                        // is not lost.
                                                        temp = ArrayBackedList(arrayOfNulls<ModifierNodeBase>(16))
                                                    }
                                                    if (focuses != null) {
                                                        temp.add(focuses)
                                                        focuses = null
                                                    }
                                                    temp.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        if (leafNodes == 1) continue
                                    }
                                }
                                // Takes the next pending node from temp; the inner loop ends when
                                // this yields null.
                                focuses = NodeStack.pop(temp)
                            }
                        }
                        node = node.next
                    }
                }
                Unit
            }
            else -> {
                // Builds a chart result from the list's currently visible index range and the pair
                // held by target.
                val element = target as StateHolderHost
                val operation = element.value as PairValue
                val environment = arg as ChartSource
                val bounds = environment.listState.visibleRange.value as IntRange
                val range = ChartRange(bounds, operation)
                ChartResult(environment, operation, range)
            }
        }
    }
}
