/*
 * Makes a node clickable by pointer and by keyboard, reports press and hover interactions to a
 * FlowSource, and exposes a click action to semantics. The hover and focus delegates are attached
 * only while the node is enabled. The SubscriptionObserver delegate held in ripple is built by
 * ensureRipple, which also creates a FlowSource when none was supplied. When no source is given
 * but an indication is, that build waits until the first pointer, key or focus event. update
 * compares the new arguments with the stored ones, cancels outstanding interactions when the
 * source changes and rebuilds the ripple when the source or the indication changes.
 */
package unnamed

import android.view.KeyEvent

abstract class KeyboardInteractionNode(
    source: FlowSource?,
    indicationSource: IndicationSource?,
    isEnabled: Boolean,
    semanticsLabel: String?,
    semanticsRole: RoleSpec?,
    clickHandler: Function0<Unit>
) : DelegatingNodeBase(), PointerInputHandler, KeyInputHandler, FocusEventHandler, SemanticsHandler, TraversableHandler {

    var interactionSource: FlowSource? = source

    var indication: IndicationSource? = indicationSource

    var role: RoleSpec? = semanticsRole

    var enabled: Boolean = isEnabled

    var label: String? = semanticsLabel

    var onClick: Function0<Unit> = clickHandler

    val hoverState = HoverTracker()
    val focusState = PaywallController(source)
    /**
     * Holds the key presses in progress, one per key, so a repeated event for a held key does not
     * start a second press.
     */
    val pressInteractions = LinkedHashMap<KeyId, PressEvent>()
    
    /**
     * Holds the source the caller supplied. interactionSource can differ when ensureRipple created
     * a local FlowSource, and comparing against this field lets update detect real changes.
     */
    var lastInteractionSource: FlowSource? = source
    /**
     * True when the caller supplied no source but wants an indication; in that case onAttach skips
     * ensureRipple.
     */
    var hasLocalSource: Boolean = lastInteractionSource == null && indication != null

    var ripple: SubscriptionObserver? = null
    var currentPress: PressEvent? = null
    var currentHover: HoverEnterEvent? = null
    var pointerNode: PointerHandlerHolder? = null
    /**
     * Half the node's size, packed as two 32-bit halves, used as the position of keyboard presses.
     */
    var lastPosition: Long = 0L
    val nodeKey: Any = DEFAULT_KEY

    final override val shouldAutoInvalidate: Boolean
        get() = false

    final override fun onAttach() {
        if (!hasLocalSource) {
            ensureRipple()
        }
        if (enabled) {
            addDelegate(hoverState)
            addDelegate(focusState)
        }
    }

    /**
     * Pending interactions are cancelled first. A locally created source is dropped so the next
     * ensureRipple makes a new one, while a source from the caller is kept.
     */
    final override fun onDetach() {
        disposePressInteractions()
        if (lastInteractionSource == null) {
            interactionSource = null
        }
        ripple?.let { removeDelegate(it) }
        ripple = null
    }

    final override fun onReset() {
        interactionSource?.let { interactions ->
            currentHover?.let { oldValue ->
                interactions.emit(HoverExitEvent(oldValue))
            }
        }
        currentHover = null
        pointerNode?.onReset()
    }

    /**
     * Emits a cancel for the current press and for every key press, and an exit for the hover,
     * before clearing them; the state is cleared even when there is no source to notify.
     */
    fun disposePressInteractions() {
        val interactions = interactionSource
        if (interactions != null) {
            currentPress?.let { interactions.emit(PressCancelEvent(it)) }
            currentHover?.let { interactions.emit(HoverExitEvent(it)) }
            for (interaction in pressInteractions.values) {
                interactions.emit(PressCancelEvent(interaction))
            }
        }
        currentPress = null
        currentHover = null
        pressInteractions.clear()
    }

    /**
     * Does nothing once a ripple exists or when there is no indication, so each event handler can
     * call it freely.
     */
    fun ensureRipple() {
        if (ripple == null && indication != null) {
            if (this.interactionSource == null) {
                this.interactionSource = FlowSource()
            }
            focusState.updateSource(interactionSource)
            val source = interactionSource!!
            val observer = SubscriptionObserver(source)
            addDelegate(observer)
            ripple = observer
        }
    }

    fun update(
        source: FlowSource?,
        indicationSource: IndicationSource?,
        isEnabled: Boolean,
        semanticsLabel: String?,
        semanticsRole: RoleSpec?,
        clickHandler: Function0<Unit>
    ) {
        var needsReset = false

        // A new source cancels the interactions reported to the old one, so the old one is not
        // left holding unfinished presses.
        if (lastInteractionSource != source) {
            disposePressInteractions()
            lastInteractionSource = source
            interactionSource = source
            needsReset = true
        }

        if (indication != indicationSource) {
            indication = indicationSource
            needsReset = true
        }

        if (enabled != isEnabled) {
            if (isEnabled) {
                addDelegate(hoverState)
                addDelegate(focusState)
            } else {
                removeDelegate(hoverState)
                removeDelegate(focusState)
                disposePressInteractions()
            }
            NodeInvalidation.invalidateSemantics(this)
            enabled = isEnabled
        }

        if (label != semanticsLabel) {
            label = semanticsLabel
            NodeInvalidation.invalidateSemantics(this)
        }
        if (role != semanticsRole) {
            role = semanticsRole
            NodeInvalidation.invalidateSemantics(this)
        }
        onClick = clickHandler

        val localSource = lastInteractionSource == null && indication != null
        if (hasLocalSource != localSource) {
            hasLocalSource = localSource
            // without a local source and without a ripple, a reset is forced
            if (!localSource && ripple == null) {
                needsReset = true
            }
        }
        if (needsReset) {
            // The ripple is rebuilt against the current source when one exists or the source is
            // not local; with a local source and no ripple yet, building waits for the next event.
            if (ripple != null || !hasLocalSource) {
                ripple?.let { removeDelegate(it) }
                ripple = null
                ensureRipple()
            }
        }
        // Runs on every update so the focus delegate always follows interactionSource, including a
        // newly created local one.
        focusState.updateSource(interactionSource)
    }

    final override fun getKey(): Any = nodeKey

    final override fun onPointerEvent(
        mp: PointerEventData,
        pass: DispatcherHolder,
        bounds: Long
    ) {
        // halve both packed 32-bit components
        val center = (bounds shr 33 shl 32) or ((bounds shl 32 shr 33) and 0xFFFFFFFFL)
        // For bounds packing width 200 and height 100, the center holds 100 and 50, which are
        // repacked here into lastPosition.
        lastPosition = IntPairs.pack(
            (center shr 32).toInt(),
            (center and 0xFFFFFFFFL).toInt()
        )
        ensureRipple()
        // Only Main-pass events on an enabled node launch a HoverTask; types 4 and 5 pass 0 and 1
        // as its last argument.
        if (enabled && pass == DispatcherHolder.Main) {
            when (mp.type) {
                4 -> {
                    nodeScope().launchTask(null, null,
                        HoverTask(this, null, 0), 3)
                }
                5 -> {
                    nodeScope().launchTask(null, null,
                        HoverTask(this, null, 1), 3)
                }
            }
        }
        // The pointer handler is created once, wrapping a SuspendedLambdaTask, and from then on it
        // receives every event, whether or not the node is enabled.
        if (pointerNode == null) {
            val q = SuspendedLambdaTask(this, null,2 )
            val be = PointerEvents.EMPTY
            val ge = PointerHandlerHolder(null, null, PointerHandlerDefaults.DEFAULT)
            ge.handler = q
            addDelegate(ge)
            pointerNode = ge
        }
        pointerNode?.onPointerEvent(mp, pass, bounds)
    }

    final override fun onFocusEvent(oo: FocusStateData) {
        if (oo.isFocused()) {
            ensureRipple()
        }
        if (enabled) {
            focusState.onFocusEvent(oo)
        }
    }

    final override fun applySemantics(sr: RecordingScope) {
        role?.let { SemanticsSetters.setRole(sr, it.value) }
        val res = label
        val q1 = MultiCaseLambda(this, 0)
        // The click action is set even when the node is disabled; in that case the DISABLED flag
        // is added instead of the focus semantics.
        sr.set(SemanticsActions.ON_CLICK, LabeledAction(res, q1))
        if (enabled) {
            focusState.applySemantics(sr)
        } else {
            sr.set(SemanticsFlags.DISABLED, Unit)
        }
        applyExtraSemantics(sr)
    }

    open fun applyExtraSemantics(sr: RecordingScope) { }

    final override fun getShouldMergeDescendantSemantics(): Boolean = true

    final override fun onKeyEvent(event: KeyEvent): Boolean {
        ensureRipple()
        if (enabled && DaoUtils.eventType(event) == 2) {
            // DPAD_CENTER, ENTER or NUMPAD_ENTER
            val key = (DaoUtils.eventKey(event) shr 32).toInt()
            if (key == 23 || key == 66 || key == 160) {
                // A second type-2 event for a key already in pressInteractions returns false and
                // does not start another press.
                if (!pressInteractions.containsKey(KeyId(KeyCodes.toKey(event.keyCode)))) {
                    val pressInteraction = PressEvent(lastPosition)
                    pressInteractions[KeyId(KeyCodes.toKey(event.keyCode))] = pressInteraction
                    interactionSource?.let { interactions ->
                        nodeScope().launchTask(null, null,
                            PressTask(this, pressInteraction, null, 0), 3)
                    }
                    return true
                }
                return false
            }
        }

        // Type 1 ends any recorded press for the key and then clicks; onClick runs even when no
        // press was recorded.
        if (enabled && DaoUtils.eventType(event) == 1) {
            val key = (DaoUtils.eventKey(event) shr 32).toInt()
            if (key != 23 && key != 66 && key != 160) {
                return false
            }
            pressInteractions.remove(KeyId(KeyCodes.toKey(event.keyCode)))?.let { pressInteraction ->
                interactionSource?.let { interactions ->
                    nodeScope().launchTask(null, null,
                        PressTask(this, pressInteraction, null, 1), 3)
                }
            }
            onClick()
            return true
        }

        return false
    }

    final override fun onPreKeyEvent(event: KeyEvent): Boolean = false

    abstract suspend fun handlePointerInput(pointerInputScope: PointerScope)

    companion object {
        // Shared by every instance and returned by getKey.
        val DEFAULT_KEY= MultiTypeFactory(17)
    }
}
