/*
 * Fills a semantics receiver for an editable text field: current text, selection range, editable
 * state, and the actions a field offers. shouldAutoPlay acts as the editable flag. When it is
 * false, the field is marked disabled and the set-text, insert, cut and paste actions are left
 * out. When it is true, all of them are offered, with cut still needing a selection. The action
 * lambdas capture the field state, the selection controller and the receiver itself, so they act
 * on live values when invoked rather than on this snapshot.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ScreenSetupLambda(
    private val player: DisplayText,
    private val mediaSource: EditValue,
    private val shouldAutoPlay: Boolean,
    private val presentationMode: InputOptions,
    private val positionSource: FieldState,
    private val dataSourceFactory: PositionMapping,
    private val loadErrorHandlingPolicy: SelectionController,
    private val mediaItem: FocusHandle
) : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit> {
    override fun invoke(update: SemanticsReceiver) {
        SemanticsKeys.editableText.setValue(update, player.text)
        val selection = mediaSource.selection
        SemanticsKeys.selectionRange.setValue(update, RangeValue(selection))
        // Disabled is only set, never cleared, so the receiver is expected to start without it.
        if (!shouldAutoPlay) {
            update.set(SemanticsKeys.disabled, Unit)
        }
        SemanticsKeys.editable.setValue(update, shouldAutoPlay)
        SemanticsSetters.setLayoutAction(update, FieldStateLambda(positionSource, 2))
        if (shouldAutoPlay) {
            val setText = FieldStateLambda(positionSource, update)
            update.set(ActionKeys.setText, LabeledAction(null, setText))
            val insertText = TextInputLambda(shouldAutoPlay, positionSource, update, mediaSource)
            update.set(ActionKeys.insertText, LabeledAction(null, insertText))
        }
        val setSelection = SelectionLambda(
            dataSourceFactory,
            shouldAutoPlay,
            mediaSource,
            loadErrorHandlingPolicy,
            positionSource
        )
        update.set(ActionKeys.setSelection, LabeledAction(null, setSelection))
        val imeAction = presentationMode.imeAction
        // The codes 12 and 13 pick different behaviour inside the same PairLambda type; 12 pairs
        // the field state with the input options, 13 with the focus handle.
        val performImeAction = PairLambda(12, positionSource, presentationMode)
        update.set(SemanticsKeys.imeAction, ActionCode(imeAction))
        update.set(ActionKeys.performImeAction, LabeledAction(null, performImeAction))
        val onClick = PairLambda(13, positionSource, mediaItem)
        update.set(ActionKeys.onClick, LabeledAction(null, onClick))
        // One controller backs long click (1), copy (2), cut (3) and paste (0), told apart only by
        // this code.
        val onLongClick = SelectionActionLambda(loadErrorHandlingPolicy, 1)
        update.set(ActionKeys.onLongClick, LabeledAction(null, onLongClick))
        // Copy and cut are only offered for a non-empty selection.
        if (!RangeValue.isCollapsed(selection)) {
            val copyText = SelectionActionLambda(loadErrorHandlingPolicy, 2)
            update.set(ActionKeys.copyText, LabeledAction(null, copyText))
            // Cut needs both a non-empty selection and an editable field: a collapsed selection on
            // an editable field gets paste but no copy or cut.
            if (shouldAutoPlay) {
                val cutText = SelectionActionLambda(loadErrorHandlingPolicy, 3)
                update.set(ActionKeys.cutText, LabeledAction(null, cutText))
            }
        }
        if (shouldAutoPlay) {
            val pasteText = SelectionActionLambda(loadErrorHandlingPolicy, 0)
            update.set(ActionKeys.pasteText, LabeledAction(null, pasteText))
        }
    }
}
