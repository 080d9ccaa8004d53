/*
 * Adapts either a one-argument or a two-argument function to Function1, with the constructor
 * setting mode: mode 1 passes the argument on as a Long, and mode 0 turns a FrameResult into its
 * state value and converted source.
 */
package unnamed

class FunctionAdapter3 : Function1<Any?, Any?> {
  private val mode: Int
  private val function: Any

  constructor(function: Function1<*, *>) {
    mode = 1
    this.function = function
  }

  constructor(function: Function2<*, *, *>) {
    mode = 0
    this.function = function
  }

  override fun invoke(p: Any?): Any? {
    return when (mode) {
      0 -> {
        val fr = p as FrameResult
        val state = (fr.state as MutableStateCell).value
        val converted = PairConstants.converter.secondPair.invoke(fr.source)
        (function as Function2<Any?, Any?, Any?>).invoke(state, converted)
        Unit
      }

      else -> (function as Function1<Any?, Any?>).invoke((p as Number).toLong())
    }
  }
}
