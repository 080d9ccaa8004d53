/*
 * Adapts a lambda to TraceObserver, passing each traced scope straight through.
 */
package unnamed

internal class FunctionCallbackObserver(
  private val callback: (RecordingScope) -> Unit
) : ModifierNodeBase(), TraceObserver {

  override fun onTrace(scope: RecordingScope) {
    callback(scope)
  }

}
