/*
 * A multipurpose base class whose data field holds a different container depending on the
 * constructor, with kind recording which branch built it. Each method casts data to the type it
 * needs. The map methods (append, getValues, names, entries) expect a map of string lists,
 * drawBlurred expects a DragState, addToRecycleQueue expects a bounded deque, updateSet expects an
 * identity set, and the keyframe methods expect a list. Calling a method whose cast does not match
 * data throws ClassCastException, so callers must use only the methods that fit the kind.
 * canPlayNow, seekToCurrentPosition and updateQueue instead cast this to PlayerImpl and act on its
 * playback info.
 */
package unnamed

import android.os.Bundle
import android.util.Pair
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

abstract class ListValues : PlayerControls, StateSource, KeyframedValue, AnimationProvider, ValuesBuilder {

    val kind: Int
    val data: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Unlisted kinds, including 0, fall through to the else branch and get a deque; toString
        // treats that kind-0 data as a collection.
        when (kind) {
            2 -> this.data = TimelineWindow()
            3 -> this.data = ArrayList<Any?>()
            6 -> {
                // The identity-backed set compares members by reference, so equal but distinct
                // objects count as separate members in updateSet.
                val newSetFromMap = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
                this.data = newSetFromMap
            }
            10 -> this.data = Bundle()
            11 -> this.data = CallbackRegistry()
            13 -> this.data = androidx.compose.runtime.d.j(false)
            else -> {
                // Reads the shared character table; the value itself is unused
                val chars = HexChars.DIGITS
                // The initial capacity of 20 matches the limit enforced in addToRecycleQueue.
                this.data = ArrayDeque<Any?>(20)
            }
        }
    }

    /**
     * data is stored as given, so kind must match what the caller passes in.
     */
    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(items: Array<KeyedItem>) {
        this.kind = 4
        // Items are keyed by key(), so a later item with a duplicate key replaces an earlier one;
        // ConcurrentHashMap rejects a null key or item with NullPointerException.
        val map = ConcurrentHashMap<Any?, Any?>(items.size)
        this.data = map
        for (item in items) {
            map.put(item.key(), item)
        }
    }

    constructor(isDragging: Boolean, provider: ValueProvider?) {
        this.kind = 9
        val state = DragState()
        state.isDragging = isDragging
        state.provider = provider
        // The offset animation starts at 0, and drawBlurred draws nothing until its value rises
        // above zero.
        state.offset = Animations.create(0.0f)
        state.items = ArrayList<Any?>()
        this.data = state
    }

    open fun append(name: String, value: String) {
        // validateValue does nothing here, so subclasses can override it to reject a value before
        // it is stored.
        validateValue(value)
        getOrCreateValues(name).add(value)
    }

    open fun appendAllFrom(stringValues: StringValueSet) {
        stringValues.forEach(SwitchLambda(this, 12))
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        val list = getOrCreateValues(name)
        // Every value is validated before any is added, so a rejection adds none of them; the
        // key's list has already been created by then.
        values.forEach { validateValue(it) }
        list.addAll(values)
    }

    open fun canPlayNow(): Boolean {
        val player = this as PlayerImpl
        // Returns true only when the playback state is 3, play-when-ready is set and the
        // suppression reason is 0; verifyThread is called only once the first two checks pass.
        if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
            player.verifyThread()
            if (player.playbackInfo.suppressionReason == 0) {
                return true
            }
        }
        return false
    }

    override fun clear() {
        (data as MutableMap<*, *>).clear()
    }

    override fun contains(name: String): Boolean {
        val map = data as Map<*, *>
        return map.containsKey(name)
    }

    open fun containsChildValue(group: SourceGroup, value: Any?): Boolean {
        // A group with no children does not contain the value.
        val children = group.children ?: return false

        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            // Children are searched depth first: a RecordItem is compared by equals, a SourceGroup
            // is searched recursively, and any other child type throws IllegalStateException.
            if (child is RecordItem) {
                if (child == value) {
                    return true
                }
            } else {
                if (child !is SourceGroup) {
                    throw IllegalStateException(("Unexpected child source info $child").toString())
                }

                if (containsChildValue(child, value)) {
                    return true
                }
            }
        }
        return false
    }

    open fun drawBlurred(scope: DrawScope, radius: Float, color: Long) {
        val params = scope.params
        val dragState = data as DragState
        val isDragging = dragState.isDragging
        // A NaN radius means no radius was given, so a default is derived from the drag flag and
        // the draw size.
        val radiusPx: Float = if (radius.isNaN()) {
            RadiusUtils.defaultRadius(scope, isDragging, params.getSize())
        } else {
            scope.toPx(radius)
        }
        // The offset animation's current value serves as alpha; at zero or below, nothing is
        // drawn.
        val alpha = ((dragState.offset as Animation2).getValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val tinted = ColorGradient.withAlpha(color, alpha)

            // While dragging, the circle is clipped to the scope's width-by-height rectangle. The
            // canvas save and restore bracket the clip, and the context size is put back
            // afterwards.
            if (isDragging) {
                val width = SizeUtils.width(params.getSize())
                val height = SizeUtils.height(params.getSize())
                val context = params.context
                val savedSize = context.getSize()
                context.getCanvas().save()
                ((context.owner as CanvasWrapper).scope as CanvasScope).getCanvas().clipRect(0.0f, 0.0f, width, height, 1)
                DrawScopeImpl.drawCircle(scope, tinted, radiusPx, 0L, 124)
                context.getCanvas().restore()
                context.setSize(savedSize)
                return
            }
            DrawScopeImpl.drawCircle(scope, tinted, radiusPx, 0L, 124)
        }
    }

    override fun entries(): MutableSet<MutableMap.MutableEntry<*, *>> {
        // The returned set is read-only, but it still reflects later changes to the map.
        val set = Collections.unmodifiableSet((data as MutableMap<*, *>).entries)
        return set as MutableSet<MutableMap.MutableEntry<*, *>>
    }

    open fun firstValue(name: String): String? {
        // Returns null both when the name is absent and when its list is empty.
        return this.getValues(name)?.firstOrNull()
    }

    open fun getOrCreateValues(name: String): MutableList<String> {
        val map = data as MutableMap<String, MutableList<String>?>
        var list = map[name]
        if (list == null) {
            list = ArrayList<String>()
            // onNewKey runs only when a name is first seen, before its list is stored, so repeated
            // appends to the same name trigger it once.
            onNewKey(name)
            map[name] = list
        }
        return list
    }

    override fun isStatic(): Boolean {
        val list = data as List<Keyframe>
        // The values count as static when there are no keyframes or exactly one keyframe that is
        // itself static.
        return list.isEmpty() || (list.size == 1 && list[0].isStatic())
    }

    override fun valuesIterator(source: ProgressDao): ValueIterator {
        val pairs = data as ValuePairs?

        return PairsIterator(pairs, 2)
    }

    open fun onNewKey(name: String) {}

    open fun validateValue(value: String) {}

    override fun toString(): String {
        val kind: Int = kind

        // Only kind 0 lists its contents: values a and b give "values=[a, b]", and an empty
        // collection gives an empty string.
        if (kind != 0) {
            return super.toString()
        } else {
            val values: Collection<Any?> = data as Collection<*>
            val stringBuilder = StringBuilder()
            if (!values.isEmpty()) {
                stringBuilder.append("values=")
                val array = values.toTypedArray()
                stringBuilder.append(Arrays.toString(array))
            }
            return stringBuilder.toString()
        }
    }

    abstract fun dispatch(event: Event, listener: CoroutineScope)

    override fun getValues(name: String): List<String>? {
        val map = data as Map<String, List<String>>
        val list = map[name]

        return list
    }

    open fun seekToCurrentPosition() {
        val player = this as PlayerImpl
        val index = player.getCurrentIndex()
        player.verifyThread()
        // An index of -1 makes the seek a no-op.
        if (index == -1) {
            return
        }

        AppUtils2.checkArgument(index >= 0)
        val timeline = player.playbackInfo.timeline
        // An index past the window count of a non-empty timeline is ignored; with an empty
        // timeline, any non-negative index goes ahead.
        if (!timeline.isEmpty() && index >= timeline.getWindowCount()) {
            return
        }

        val analyticsCollector = player.analyticsCollector
        // The seek-started event is sent only while seekStarted is unset, and the flag is set
        // first so repeated seeks do not resend it.
        if (!analyticsCollector.seekStarted) {
            val eventTime = analyticsCollector.createEventTime()

            analyticsCollector.seekStarted = true
            analyticsCollector.sendEvent(eventTime, -1, EventCallback(20))
        }

        player.pendingOperations++
        if (player.isPlayingAd()) {
            IntentFactory.logWarning("seekTo ignored because an ad is playing")
            val update = PlaybackInfoUpdate(player.playbackInfo)

            update.addOperations(1)

            val target = player.updateListener.player
            target.eventHandler.post(PlayerTask(11, target, update))
        } else {
            val info = player.playbackInfo
            val state = info.playbackState
            // A state of 3, or a state of 4 on a non-empty timeline, is masked as state 2 while
            // the seek is pending; other states are kept.
            val masked = if (state == 3 || (state == 4 && !timeline.isEmpty())) {
                player.playbackInfo.withPlaybackState(2)
            } else {
                info
            }

            val previousIndex = player.getCurrentIndex()
            val updated = player.maskTimeline(masked, timeline, player.resolvePeriodPosition(timeline, index, 0L))
            // The seek always targets position 0 of the chosen window.
            val positionUs = TimeSet.toMicros(0L)

            // The seek is handed to the internal player as message 3, and the masked info is
            // published at once with the previous index.
            player.internalPlayer.handler.obtainMessage(3, SeekPosition(timeline, index, positionUs)).sendToTarget()

            player.updatePlaybackInfo(updated, 0, true, 1, player.getPositionUs(updated), previousIndex)
        }
    }

    abstract fun process(event: Event)

    open fun handleChild(group: SourceGroup?, value: Any?) {
    }

    open fun addToRecycleQueue(item: PooledItem?) {
        val deque = data as ArrayDeque<PooledItem?>

        // The pool holds at most 20 items; anything offered beyond that is dropped.
        if (deque.size >= 20) {
            return
        } else {
            deque.offer(item)
        }
    }

    abstract fun createIterator(): Any

    abstract fun createState(): Any

    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    override fun isAppendable(): Boolean = true

    override fun isEmpty(): Boolean {
        val map = data as MutableMap<*, *>
        return map.isEmpty()
    }

    override fun names(): Set<String> {
        val map = data as MutableMap<String, List<String>>
        return map.keys
    }

    override fun getValuesList() = data as MutableList<Keyframe>

    abstract fun release()

    open fun updateQueue() {
        val player = this as PlayerImpl
        player.verifyThread()
        val mediaItems = player.mediaItems
        val size = mediaItems.size
        // min always equals size here, so the count used for removal below is the full playlist
        // size.
        val min = Math.min(Int.MAX_VALUE, size)
        if (size <= 0) {
            return
        }

        if (min == 0) {
            return
        }

        val info = player.playbackInfo
        val windowIndex = player.getWindowIndex(info)
        val position = player.getContentPosition(info)
        val oldTimeline = info.timeline
        val oldSize = mediaItems.size
        player.pendingOperations++
        player.removeMediaItems(min)
        val newTimeline = PlaylistTimeline(mediaItems, player.shuffleOrder)

        val periodPosition: Pair<*, *>
        // When both timelines have content, the old period is kept if it still exists in the new
        // one. Otherwise the next matching period's window is used at its default position, or
        // index -1 with the fixed time value if there is none.
        if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
            val oldPosition = oldTimeline.getPeriodPosition(player.data as TimelineWindow, player.period, windowIndex, TimeSet.toMicros(position))

            val first = oldPosition.first

            if (newTimeline.getIndexOfPeriod(first) == -1) {
                val newIndex: Int = PlayerInternals.resolveSubsequentPeriod(player.data as TimelineWindow, player.period, 0, false, first, oldTimeline, newTimeline)

                if (newIndex != -1) {
                    val window = player.data as TimelineWindow
                    newTimeline.getWindow(
                        newIndex,
                        window,
                        0L
                    )

                    val defaultPosition = TimeSet.toMillis(window.defaultPositionUs)
                    periodPosition = player.resolvePeriodPosition(newTimeline, newIndex, defaultPosition)
                } else {
                    periodPosition = player.resolvePeriodPosition(newTimeline, -1, -9223372036854775807L)
                }
            } else {
                periodPosition = oldPosition
            }
        } else {
            // If emptying leaves no timeline, the position resolves to index -1 with the same
            // fixed time value; otherwise the old window index and content position carry over.
            if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                periodPosition = player.resolvePeriodPosition(newTimeline, -1, -9223372036854775807L)
            } else {
                periodPosition = player.resolvePeriodPosition(newTimeline, windowIndex, position)
            }
        }

        var updated = player.maskTimeline(info, newTimeline, periodPosition)
        val state = updated.playbackState
        // The playback state becomes 4 only when every item was removed, the state is neither 1
        // nor 4, and the old window index no longer fits in the new timeline.
        if (state != 1 && state != 4 && min > 0 && min == oldSize && windowIndex >= updated.timeline.getWindowCount()) {
            // The whole playlist was removed, so playback moves to the ended state
            updated = updated.withPlaybackState(4)
        }

        val shuffleOrder = player.shuffleOrder
        val handler = player.internalPlayer.handler

        val message = HandlerWrapper.newMessage()
        // Message 20 carries 0 and min as its arguments plus the shuffle order, telling the
        // internal player what to remove.
        message.message = handler.handler.obtainMessage(20, 0, min, shuffleOrder)
        message.sendToTarget()

        // The third argument is true only when the new period uid differs from the one currently
        // in playbackInfo.
        player.updatePlaybackInfo(updated, 0, !updated.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid), 4, player.getPositionUs(updated), -1)
    }

    abstract fun accept(value: Any?)

    abstract fun apply(item: AnimatableValue?)

    open fun updateSet(value: Any?, add: Boolean) {
        val set = data as MutableSet<Any?>
        val size = set.size

        // When adding, onFirstAdded fires only if the set was empty beforehand; a duplicate added
        // to a non-empty set changes nothing.
        if (add) {
            set.add(value)

            return if (size != 0) {
                return
            } else {
                onFirstAdded()
            }
        }

        // onLastRemoved fires only when the value was actually removed and it was the set's single
        // member.
        if (set.remove(value) && size == 1) {
            onLastRemoved()
        }
    }
}
