/*
 * Adapts a service call into a suspend function result by awaiting it on the continuation passed
 * last in args.
 */
package unnamed

import okhttp3.Call

internal class SuspendCallAdapter(
  retrofit: RequestSpec,
  callFactory: Call.Factory,
  responseType: ResponseType,
  private val responseAdapter: TextScanner,
  private val isSuspendCall: Boolean,
) : BaseCallAdapter(retrofit, callFactory, responseType) {

  override fun adapt(callback: Callback2, args: Array<out Any?>): Any? {
    val call = responseAdapter.adapt(callback) as ServiceCall?
    // the continuation is passed as the last argument
    val continuation = args[args.size - 1] as SuspendContinuation
    try {
      // isSuspendCall selects awaitUnit, which requires a non-null call; otherwise await receives
      // the call as is.
      return if (isSuspendCall) {
        FragmentViewModels.awaitUnit(call as ServiceCall, continuation)
      } else {
        FragmentViewModels.await(call, continuation)
      }
    } catch (e: VirtualMachineError) {
      throw e
    } catch (e: ThreadDeath) {
      throw e
    } catch (e: LinkageError) {
      throw e
    } catch (e: Throwable) {
      FragmentViewModels.failAsync(continuation, e)
      return CoroutineState.COROUTINE_SUSPENDED
    }
  }
}
