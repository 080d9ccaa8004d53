/*
 * Runs one of four behaviours chosen by variant. Variant 0 replaces the selected text, either
 * through the input session or by splicing it into the current value, and returns whether anything
 * was done. Variant 1 registers a listener on the host and returns a handle built from the host
 * and the listener. Variant 2 installs two paging semantic actions. Any other value creates a
 * ScopedCanvasNode.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class MultiStepLambda private constructor(
  @JvmField val variant: Int,
  @JvmField val flag: Boolean,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
  constructor(host: ListenerHost, items: List<*>, flag: Boolean) : this(1, flag, host, items)
  /**
   * The receiver argument is not stored.
   */
  constructor(flag: Boolean, state: TextInputState, receiver: SemanticsReceiver, value: EditValue) : this(0, flag, state, value)
  constructor(flag: Boolean, first: Any?, second: Any?, variant: Int) : this(variant, flag, first, second)

  override fun invoke(input: Any?): Any? {
    return when (variant) {
      0 -> {
        val replacement = input as StyledText
        val state = first as TextInputState
        // When flag is false, nothing is replaced and false is returned.
        if (flag) {
          val session = state.inputSession
          val onValueChange = state.onValueChange
          if (session != null) {
            // With an active session, the reset and commit are applied as one batch before the
            // session and the callback see the result.
            val value = state.processor.applyCommands(listOf<EditCommand>(ResetCommand(), CommitCommand(replacement, 1)))
            session.updateState(null, value)
            onValueChange.invoke(value)
          } else {
            val current = second as EditValue
            val text = current.annotated.text
            // The selection packs its start into the high and its end into the low 32 bits.
            val selectionStart = (current.selection shr 32).toInt()
            val selectionEnd = (current.selection and 0xffffffffL).toInt()
            val start = minOf(selectionStart, selectionEnd)
            val end = maxOf(selectionStart, selectionEnd)
            // The range is ordered, so a reversed range never reaches the string builder.
            val builder = StringBuilder()
            builder.append(text, 0, start)
            builder.append(replacement)
            builder.append(text, end, text.length)
            // The cursor lands after the inserted text. For example, "hello" with selection 3..1
            // and replacement "XY" gives "hXYlo" with the cursor at 3.
            val cursor = replacement.text.length + start
            onValueChange.invoke(EditValue(builder.toString(), SelectionRanges.of(cursor, cursor), 4))
          }
          true
        } else {
          false
        }
      }
      1 -> {
        input as EffectScope
        val items = second as List<*>
        val host = first as ListenerHost
        val listener = ItemsListener(host, items, flag)
        host.listeners.add(listener)
        RemovalHandle(2, host, listener)
      }
      2 -> {
        val receiver = input as SemanticsReceiver
        val scope = second as ActionScope
        val target = first as ScrollTarget
        // Flag chooses between the forward/backward pair and the alternate pair. Handler codes 0
        // to 3 tell the four actions apart.
        if (flag) {
          receiver.set(SemanticsActions.forwardAction, LabeledAction(null, PageActionHandler(target, scope, 0)))
          receiver.set(SemanticsActions.backwardAction, LabeledAction(null, PageActionHandler(target, scope, 1)))
        } else {
          receiver.set(SemanticsActions.alternateForwardAction, LabeledAction(null, PageActionHandler(target, scope, 2)))
          receiver.set(SemanticsActions.alternateBackwardAction, LabeledAction(null, PageActionHandler(target, scope, 3)))
        }
        Unit
      }
      else -> {
        val scope = input as NodeScope
        ScopedCanvasNode(flag, first as CanvasState, scope, second as (Any?) -> Any?)
      }
    }
  }
}
