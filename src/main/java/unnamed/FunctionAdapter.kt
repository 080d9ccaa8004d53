/*
 * Wraps a one-argument function reference as a (Double) -> Any?. Equality and hash code follow the
 * wrapped reference.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class FunctionAdapter(function: Function1<*, *>) :
  FunctionAdapter2, (Double) -> Any? {

  @JvmField
  val function: FunctionReference = function as FunctionReference

  override fun equals(other: Any?): Boolean {
    if (other is FunctionAdapter) {
      return function == other.functionDelegate
    }
    return false
  }

  override val functionDelegate: CallableFunction
    get() = function

  override fun hashCode(): Int {
    return function.hashCode()
  }

  override fun invoke(p: Double): Any? {
    return (function as (Double) -> Any?)(p)
  }
}
