package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the screen view models that take the screen's clicks as events: a view sends an event
 * with [dispatch] and the model acts on it in [onEvent].
 */
abstract class BaseViewModel : ViewModel() {
    fun dispatch(event: Any) = onEvent(event)

    /** Events a model does not know are ignored. */
    open fun onEvent(event: Any) {
    }
}
