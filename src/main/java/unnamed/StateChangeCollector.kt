/*
 * Reacts to a focus report only when it differs from the holder's focus flag. It stores the new
 * flag, then starts or ends the input session. On gaining focus with a layout present it launches
 * a task, and on losing focus it clears the selection.
 */
package unnamed

class StateChangeCollector(
  private val playerState: TextFieldStateHolder,
  private val restartOnChange: Boolean,
  private val requestParams: TextInputHost,
  private val sessionKey: TextFieldContent,
  private val eventSink: InputOptions,
  private val scope: OffsetMapper,
  private val loader: SelectionManager,
  private val coroutineScope: CoroutineScopeHandle,
  private val job: ViewRequester,
) : Function1<FocusStatus, Unit> {
  override fun invoke(observable: FocusStatus) {
    val state = playerState
    val focus = observable as FocusStatusImpl
    if (state.hasFocus() != focus.isFocused()) {
      (state.hasFocusState as SnapshotValueState).value = focus.isFocused()
      // A session starts only when focus was gained and restartOnChange is set; gaining focus with
      // it unset still ends the session.
      if (state.hasFocus() && restartOnChange) {
        TextFieldSessions.startInputSession(requestParams, state, sessionKey, eventSink, scope)
      } else {
        TextFieldSessions.endInputSession(state)
      }
      if (focus.isFocused()) {
        val layout = state.layoutResult()
        if (layout != null) {
          val block = TaggedSuspendBlock(job, sessionKey, state, layout, scope, null, 3)
          CoroutineHelpers.launchTask(coroutineScope, null, null, block, 3)
        }
      }
      if (!focus.isFocused()) {
        loader.deselect(null)
      }
    }
  }
}
