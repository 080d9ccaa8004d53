/*
 * Packs two unrelated callbacks into one class, each with its own constructor that sets kind and
 * fills the shared fields. Kind 0 handles a tap on a text field: it obtains focus or shows the
 * keyboard, then either moves the cursor to the tapped offset or clears the selection. Kind 1
 * marks two BooleanHolder values true and pops a stack entry through a NavigationController.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ObserverLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * What the other fields hold depends on kind; invoke casts them back to the types the matching
     * constructor took.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val flag: Boolean
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        state: TextFieldUiState,
        focus: FocusHandle,
        enabled: Boolean,
        selection: SelectionController,
        offsetMapper: OffsetMapper
    ) : super(1) {
        kind = 0
        first = state
        second = focus
        flag = enabled
        third = selection
        fourth = offsetMapper
    }

    constructor(
        savedFlag: BooleanHolder,
        poppedFlag: BooleanHolder,
        controller: NavigationController,
        saveState: Boolean,
        savedStates: ArrayDeque<*>
    ) : super(1) {
        kind = 1
        first = savedFlag
        second = poppedFlag
        third = controller
        flag = saveState
        fourth = savedStates
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val position = (o as BoxedOffset).packedValue
                val state = first as TextFieldUiState
                val focus = second as FocusHandle
                // An unfocused field only requests focus. A focused field reopens the keyboard if
                // an input session exists.
                if (!state.hasFocus()) {
                    focus.request(FocusCallback(1, 17))
                } else {
                    val session = state.inputSession
                    if (session != null) {
                        (session as InputSessionImpl).showKeyboard()
                    }
                }
                // For kind 0, flag is the enabled argument, so positioning runs only when the
                // field is focused and enabled.
                if (state.hasFocus() && flag) {
                    // Outside Selection mode the tap places a cursor; in Selection mode it clears
                    // the selection at the tapped position.
                    if (state.handleState() != HandleMode.Selection) {
                        val layout = state.layoutResult()
                        if (layout != null) {
                            val offsetMapper = fourth as OffsetMapper
                            val processor = state.processor
                            val onValueChange = state.onValueChange
                            // The layout offset is mapped back through toOriginal, and the value
                            // is then copied with the collapsed range offset..offset.
                            val offset = offsetMapper.toOriginal(layout.offsetForPosition(position, true))
                            // place the cursor at the tapped offset
                            onValueChange.invoke(
                                TextValue.copyDefault(processor.value as TextValue, null, TextRanges.of(offset, offset), 5)
                            )
                            // The Cursor handle is shown only for non-empty text.
                            if (state.textDelegate.content.text.length > 0) {
                                (state.handleStateHolder as MutableStateHolder).setValue(HandleMode.Cursor)
                            }
                        }
                    } else {
                        (third as SelectionController).clearSelection(BoxedOffset(position))
                    }
                }
                return Unit
            }
            else -> {
                // For kind 1, flag carries saveState and is passed to popEntry together with the
                // saved-state deque.
                val entry = o as StackEntry
                (first as BooleanHolder).value = true
                (second as BooleanHolder).value = true
                val controller = third as NavigationController
                val savedStates = fourth as ArrayDeque<*>
                controller.popEntry(entry, flag, savedStates)
                return Unit
            }
        }
    }
}
