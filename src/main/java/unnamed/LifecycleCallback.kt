/*
 * When invoked, runs the back dispatcher's back-press handling, or cancels back progress when the
 * index is 1.
 */
package unnamed

internal class LifecycleCallback(private val receiver: OnBackPressedDispatcher, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> receiver.invokeOnBackPressed()
            1 -> receiver.cancelBackProgress()
            else -> receiver.invokeOnBackPressed()
        }
    }

}
